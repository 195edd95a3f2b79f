/*
 * Holds one order with its amounts, states and delivery address as flat fields, plus a nested
 * ShippingInfoBean and a list of GoodsBean rows, each with its own list of GoodsAttrBean
 * attributes. Money values are strings, while country, province, city and district are int codes.
 */
package com.jalbeza.mjpt.bean.my;

import java.util.List;

public class OrderDetailBean {

    public int id;
    public int parent_id;
    public int user_id;
    public String order_sn;
    public int order_state;
    public String should_pay_amount;
    public String order_amount;
    public String goods_amount;
    public String goods_discount_fee;
    public String discount;
    public int integral;
    public String integral_money;
    public String coupon_id;
    public String coupon_money;
    public String shipping_fee;
    public int notify_state;
    public int pay_state;
    public int shipping_state;
    public String create_time;
    public String pay_time;
    public String update_time;
    public String consignee;
    public String tel;
    public int country;
    public int province;
    public int city;
    public int district;
    public String address;
    public int quantity;
    /**
     * Null when no shipping data was set, so check it before reading its fields.
     */
    public ShippingInfoBean shipping_info;
    public List<GoodsBean> goods;

    public static class ShippingInfoBean {

        /**
         * id is a String here, not an int like the order ids above.
         */
        public String id;
        public String shipping_name;
        public String shipping_no;
        public String remark;

    }

    public static class GoodsBean {

        public String cover;
        public int goods_id;
        public String goods_name;
        public int goods_number;
        public String shop_price;
        public String describe;
        /**
         * Attribute rows with the same four fields as the attribute beans in SettlementBean and
         * StoreOrderBean, though the types are separate classes.
         */
        public List<GoodsAttrBean> goods_attr;

        public static class GoodsAttrBean {

            public int attr_id;
            public String attr_text;
            public int attr_value_id;
            public String attr_value_text;
        }
    }
}
