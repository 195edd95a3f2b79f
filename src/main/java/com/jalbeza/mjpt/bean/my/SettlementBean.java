/*
 * Holds an address, order totals, a goods list and a coupon list together. goodsAmount,
 * orderAmount and shipping_fee are doubles, while each goods entry keeps unit prices as strings
 * beside double totals, so combining them needs parsing first.
 */
package com.jalbeza.mjpt.bean.my;

import java.util.List;

public class SettlementBean {

    public AddressBean address;
    /**
     * Doubles carry binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004, so sums of
     * these amounts should be rounded before display or comparison.
     */
    public double goodsAmount;
    public double orderAmount;
    public double shipping_fee;
    public int integral;
    public List<GoodsListBean> goodsList;
    public List<CouponsBean> coupons;

    public static class AddressBean {

        public int id;
        public int is_default;
        public int province;
        public int city;
        public int district;
        public String regoin;
        public String consignee;
        public String tel;
        public String address;
    }

    public static class GoodsListBean {

        public int goods_id;
        public String goods_name;
        public String cover;
        public String describe;
        public String market_price;
        public String shop_price;
        public int goods_number;
        /**
         * Line totals are doubles beside the string unit prices; nothing here ties them to
         * goods_number, so whether they agree depends on whoever fills the bean.
         */
        public double shop_price_total;
        public double market_price_total;
        public List<GoodsAttributeBean> goods_attribute;

        public static class GoodsAttributeBean {

            public int attr_id;
            public String attr_text;
            public int attr_value_id;
            public String attr_value_text;

        }
    }

    /**
     * Same fields as MyCouponBean.DataBean plus describe, but a separate type, so values must be
     * copied field by field between them.
     */
    public static class CouponsBean {

        public int id;
        public int type;
        public int coupon_id;
        public String amount;
        public String order_amount_condition;
        public String title;
        public String remark;
        public String image_path;
        public String url;
        public String goods_id;
        public String expire_time;
        public String coupon_type_expire_time;
        public int is_expire;
        public String send_time;
        public int use_state;
        public String describe;

    }
}
