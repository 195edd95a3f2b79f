/*
 * Plain data holder for one page of goods listings. Paging counters sit beside a list of DataBean
 * items, and each item carries one product's names, cover, prices, stock and integer flags. It has
 * no behaviour of its own.
 */
package com.jalbeza.mjpt.bean.store;

import java.util.List;

public class GoodsBean {

    public int total;
    public String per_page;
    public int current_page;
    public int last_page;
    /**
     * Prices and per_page are kept as strings, while total, current_page and last_page are ints.
     */
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String goods_name;
        public int category_id;
        public String cover;
        public String create_time;
        public String content;
        public String describe;
        public int give_type_id;
        public String brand;
        public int goods_type;
        public String market_price;
        public String shop_price;
        public int stock;
        public String short_goods_name;
        public int audit_state;
        public int is_new;
        public String promote_price;
        public int is_hot;
        public int is_discount;
        public int is_delete;
        public int click_count;
        public int integral;
        public String update_time;
        public int sort;
        public int is_promote;
    }
}
