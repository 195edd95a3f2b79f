/*
 * Carries one page of order rows: total, current_page and last_page as ints, per_page as a string,
 * and the rows in data as DataBean objects. Amounts and prices are strings, so any arithmetic on
 * them needs parsing first.
 */
package com.jalbeza.mjpt.bean.main;

import java.util.List;

public class ActiveOrderBean {

    public int total;
    public String per_page;
    public int current_page;
    public int last_page;
    /**
     * Null until assigned, because the field has no initializer.
     */
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public int user_id;
        public int activity_id;
        public int schedule_id;
        public int price_id;
        public String title;
        public String cover;
        public String order_sn;
        public int quantity;
        public String should_pay_amount;
        public int notify_state;
        public int pay_state;
        public int state;
        public String start_time;
        public String end_time;
        public String create_time;
        public String update_time;
        public String price;
    }
}
