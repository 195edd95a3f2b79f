/*
 * Holds one page of property listings: paging counters and a list of entries, each with name,
 * address, average price as an int, opening time, cover image and tag.
 */
package com.jalbeza.mjpt.bean.house;

import java.util.List;

/**
 * 描述：  楼盘列表
 */
public class NewHouseBean {

    public int total;
    public String per_page;
    public int current_page;
    public int last_page;
    public List<DataBean> data;

    public static class DataBean {

        public int houses_id;
        public int classify_id;
        public String houses_name;
        public String houses_address;
        public int average_price;
        public String opening_time;
        public String cover_image;
        public String recommend_house_type;
        public String tag;
    }
}
