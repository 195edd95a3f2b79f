/*
 * Carries one page of coupon records with paging counters and a DataBean list. Amounts, the order
 * condition and expiry times are strings, while is_expire and use_state are int flags left for
 * callers to interpret.
 */
package com.jalbeza.mjpt.bean.my;

import java.util.List;

public class MyCouponBean {

    public int total;
    public String per_page;
    public int current_page;
    public int last_page;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public int type;
        public int coupon_id;
        public String amount;
        public String order_amount_condition;
        public String title;
        public String remark;
        public String image_path;
        public String url;
        /**
         * goods_id is a String here, unlike the int ids elsewhere in these beans.
         */
        public String  goods_id;
        public String expire_time;
        public String coupon_type_expire_time;
        public int is_expire;
        public String send_time;
        public int use_state;
    }
}
