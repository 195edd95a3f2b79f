/*
 * Carries one page of orders, each DataBean holding states, an amount as double, contact details,
 * a nested ShippingInfoBean and a list of GoodsBean rows with their own GoodsAttrBean attributes.
 * These nested classes have the same fields as OrderDetailBean's, but they are distinct types, so
 * values cannot be assigned across them without copying field by field.
 */
package com.jalbeza.mjpt.bean.my;

import java.util.List;

public class StoreOrderBean {

    public int total;
    public String per_page;
    public int current_page;
    public int last_page;
    public List<DataBean> data;

    public static class DataBean {

        public int user_id;
        public int order_id;
        public int order_state;
        public String order_sn;
        public int pay_state;
        public int shipping_state;
        public int quantity;
        public int goods_total;
        /**
         * amount is a double while shop_price in GoodsBean is a string, so comparing them needs
         * parsing.
         */
        public double amount;
        public String tel;
        public String address;
        public ShippingInfoBean shipping_info;
        public List<GoodsBean> goods;
        public String consignee;

        public static class ShippingInfoBean {

            public String id;
            public String shipping_name;
            public String shipping_no;
            public String remark;
        }

        public static class GoodsBean {

            public int goods_id;
            public String goods_name;
            public String cover;
            public String describe;
            public String shop_price;
            public int goods_number;
            public List<GoodsAttrBean> goods_attr;

            public static class GoodsAttrBean {

                public int attr_value_id;
                public String attr_text;
                public int attr_id;
                public String attr_value_text;

            }
        }
    }
}
