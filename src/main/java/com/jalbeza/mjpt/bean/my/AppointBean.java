/*
 * Carries one page of records: paging counters plus a data list of DataBean rows. visit_day and
 * visit_time are separate strings, so sorting or comparing by them needs parsing, and status and
 * platform_with are int codes left for callers to interpret.
 */
package com.jalbeza.mjpt.bean.my;

import java.util.List;

public class AppointBean {

    public int total;
    public String per_page;
    public int current_page;
    public int last_page;
    public List<DataBean> data;

    public static class DataBean {

        public int user_id;
        public int id;
        public int case_id;
        public String tel;
        public String visit_day;
        public String visit_time;
        public int visitor_num;
        public int status;
        public int platform_with;
        public String create_time;
        public String update_time;
        public String nick_name;
        public String portrait;
        public String address;
    }
}
