/*
 * Carries one page of order rows with paging counters and a DataBean list. Several fields are
 * typed Object, so they accept any value and need instanceof checks before use; money values are
 * strings.
 */
package com.jalbeza.mjpt.bean.my;

import java.util.List;

public class RentOrderBean {

    public int total;
    public String per_page;
    public int current_page;
    public int last_page;
    public List<DataBean> data;

    public static class DataBean {

        public int order_id;
        public int user_id;
        public int tenement_id;
        public String order_sn;
        public int order_state;
        public String should_pay_amount;
        public String pay_amount;
        public int pay_state;
        public int shipping_state;
        public String shipping_addres;
        public String shipping_tel;
        /**
         * shipping_no, contract_sn, contract_id, tenancy_term and refund_remark are all Object, so
         * casting them to a fixed type without checking can throw ClassCastException.
         */
        public Object shipping_no;
        public String consignee;
        public int contract_state;
        public Object contract_sn;
        public Object contract_id;
        public String tenancy;
        public String deposit;
        public String rental;
        public String title;
        public Object tenancy_term;
        public String address;
        public String order_type;
        public String image;
        public Object refund_remark;
        /**
         * pay_months is an int count, unlike the string money fields around it.
         */
        public int pay_months;
    }
}
