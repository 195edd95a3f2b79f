/*
 * Holds one activity record as plain public fields, with its schedule entries nested as a list of
 * SchedulesBean objects. Times and prices are kept as strings and flags and counts as ints, with
 * no conversion or checks, so callers must parse and validate them before doing date or money
 * arithmetic.
 */
package com.jalbeza.mjpt.bean.main;

import java.util.List;

public class ActiveDetailBean {

    public int activity_id;
    public String title;
    public String cover;
    public String album;
    public String start_time;
    public String end_time;
    public String description;
    public String time;
    public String address;
    public int state;
    public String price_start;
    public String price_end;
    public int quota;
    public int apply_num;
    public String notice;
    public String introduce;
    public int apply_enable;
    public String apply_abort_time;
    public int collect;
    public int collect_state;
    public int pageView;
    public String manager_tel;
    /**
     * Left null until assigned, since no initializer is given, so check it before iterating.
     */
    public List<SchedulesBean> schedules;

    /**
     * Each entry carries its own id plus an activity_id field, and every value in it is stored as
     * given.
     */
    public static class SchedulesBean {

        public int activity_id;
        public int id;
        public String title;
        public String start_time;
        public String end_time;
        public int limit_member;
        public int registered;
        public String create_time;
        public String update_time;
    }
}
