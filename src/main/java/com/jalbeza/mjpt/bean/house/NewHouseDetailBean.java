/*
 * Holds the full details of a single property as public fields. It covers location ids and
 * coordinates, pricing, sale state, developer and project text, album and nearby images, and
 * counts. There is no paging or nested list here, unlike the list beans.
 */
package com.jalbeza.mjpt.bean.house;

public class NewHouseDetailBean {

    public int id;
    public String houses_name;
    public String alias;
    public int city_id;
    public int area_id;
    public int average_price;
    /**
     * Held as a String, while the other ids in this class are ints, so it may not be compared as a
     * number without parsing.
     */
    public String activity_id;
    public int classify_id;
    public String recommend_house_type;
    public String traffic_condition;
    public int sale_state;
    public String opening_time;
    public int apply_num;
    public String sale_points;
    public int floor_space;
    public String project_descript;
    public String developers;
    public String use_limit;
    public String latitude;
    public String longitude;
    public String content;
    public String other_projects;
    public String nearby_pic;
    public int province_id;
    public String cover;
    public String album;
    public String remark;
    public String tag;
    public String afforest;
    public String purpose;
    public int other_user_view;
    public int collect_state;
    public int apply;
    public String create_time;
    public String update_time;
    public int audit_state;
    public String houses_address;
    public String entire;
    public String entire_info;
    public String build_type;
    public String decorate_state;
    public String agent_time;
    public String realty_manage;
    public int stall;
    public String cubage_ratio;


}
