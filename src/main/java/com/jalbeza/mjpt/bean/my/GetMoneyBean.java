/*
 * Carries one page of records with paging counters and a DataBean list. Unlike the string money
 * fields in sibling beans, amount here is an int, so it can hold whole numbers only.
 */
package com.jalbeza.mjpt.bean.my;

import java.util.List;

public class GetMoneyBean {

    public int total;
    public String per_page;
    public int current_page;
    public int last_page;
    public List<DataBean> data;

    public static class DataBean {

        public int user_id;
        public int id;
        public int amount;
        public int status;
        public int way;
        public String bank_num;
        public String phone_num;
        public String pay_qrcode;
        public String create_time;
        public String remark;
        public String update_time;
    }
}
