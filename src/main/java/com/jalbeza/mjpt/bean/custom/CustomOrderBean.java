/*
 * Holds one page of order results: paging counters plus a list of DataBean orders. per_page is a
 * String here, while current_page, last_page and total are ints.
 */
package com.jalbeza.mjpt.bean.custom;

import java.util.List;

public class CustomOrderBean {

    public int current_page;
    public int last_page;
    public String per_page;
    public int total;
    public List<DataBean> data;

    public static class DataBean {

        public String address;
        public int case_id;
        public String cover_image;
        public String create_time;
        public String describe;
        public String designer_name;
        public int id;
        public int notify_state;
        public String order_sn;
        public int pay_state;
        public String price;
        public int price_id;
        public String price_title;
        public String real_name;
        public String should_pay_amount;
        public int state;
        public String tel;
        public String title;
        public int type;
        /**
         * Typed as Object rather than String, so readers must check its runtime type before
         * treating it as text or a number.
         */
        public Object update_time;
        public int user_id;
    }
}
