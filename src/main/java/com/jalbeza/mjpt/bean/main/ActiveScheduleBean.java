/*
 * Holds one schedule entry as public fields; update_time is typed Object, so its value must be
 * checked with instanceof before use.
 */
package com.jalbeza.mjpt.bean.main;

public class ActiveScheduleBean {

    public int activity_id;
    public int id;
    public String title;
    public String start_time;
    public String end_time;
    public int limit_member;
    public int registered;
    public String create_time;
    public Object update_time;
}
