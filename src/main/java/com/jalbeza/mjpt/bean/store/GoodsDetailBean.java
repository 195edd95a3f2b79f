/*
 * Plain data holder for a single product's full detail. It has most of the listing fields, plus
 * album, brand_id and a nested list of attributes. It has no behaviour.
 */
package com.jalbeza.mjpt.bean.store;

import java.util.List;

public class GoodsDetailBean {

    public int id;
    public String goods_name;
    public int category_id;
    public String cover;
    public String album;
    public String describe;
    public int brand_id;
    public int goods_type;
    public String market_price;
    public String shop_price;
    public int stock;
    public int integral;
    public int sort;
    public int is_new;
    public int is_promote;
    public String promote_price;
    public int give_type_id;
    public int is_hot;
    public String content;
    public int audit_state;
    public int click_count;
    public String create_time;
    public String update_time;
    public int is_delete;
    public int is_discount;
    public String short_goods_name;
    public List<AttributeBean> attribute;


    /**
     * One attribute of the product with its selectable values. Each entry in attr_values has its
     * own id, and its display text sits in a field that is also named attr_name.
     */
    public static class AttributeBean {

        public int attr_id;
        public String attr_name;
        public List<AttrValuesBean> attr_values;

        public static class AttrValuesBean {

            public int id;
            public String attr_name;
        }
    }
}
