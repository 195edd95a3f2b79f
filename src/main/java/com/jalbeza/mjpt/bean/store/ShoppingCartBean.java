/*
 * Plain data holder for the shopping cart: a double totalAmount beside a list of cart lines. Each
 * ListBean line carries the goods id, count, price string and amount, plus its attributes both as
 * strings and as a list.
 */
package com.jalbeza.mjpt.bean.store;

import java.util.List;

public class ShoppingCartBean {

    public double totalAmount;
    public List<ListBean> list;

    public static class ListBean {

        public String attr_values_id;
        public String goods_attr;
        public int id;
        public String create_time;
        public String update_time;
        public double amount;
        public String goods_name;
        public String shop_price;
        public String describe;
        public String cover;
        public int user_id;
        public int goods_id;
        public int goods_number;
        public int parent_id;

        public List<GoodsAttributeBean> goods_attribute;

        /**
         * Same six fields as GoodsAttrBean, declared again here as a nested type.
         */
        public static class GoodsAttributeBean {

            public int attr_value_id;
            public int attr_id;
            public String attr_value_text;
            public String attr_text;
            public String goods_id;
            public int goods_number;
        }
    }
}
