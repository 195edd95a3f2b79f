/*
 * Holds one page of second-hand house listings: paging counters and a list of entries. Each entry
 * has address, area, layout, floor, rent, tag, and lift and mode values with their matching
 * display text.
 */
package com.jalbeza.mjpt.bean.house;

import java.util.List;

/**
 * 描述:  二手房源
 */
public class SecondHouseBean {

    public int total;
    public String per_page;
    public int current_page;
    public int last_page;
    /**
     * Items for the current page only. Fetch the next page while current_page is less than
     * last_page.
     */
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public int user_id;
        public int type;
        public String tenancy;
        public String cover;
        public String house_type;
        public String create_time;
        public String update_time;
        public String address;
        public String area;
        public String decoration;
        public String direction;
        public String floor;
        public String rental;
        public String tag;
        public String year;
        public String facility;
        public int mode;
        public int lift;
        public String mode_text;
        public String lift_text;
        public String live_in;
    }
}
