/*
 * Carries one page of records with paging counters and a DataBean list; direction, amount and type
 * are ints, so amount holds whole units and direction is a code callers must interpret.
 */
package com.jalbeza.mjpt.bean.my;

import java.util.List;

public class MyRewardBean {

    public int total;
    public String per_page;
    public int current_page;
    public int last_page;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public int user_id;
        public int direction;
        public int amount;
        public int type;
        public int case_id;
        public String order_sn;
        public String remark;
        public String create_time;
        public String update_time;
    }
}
