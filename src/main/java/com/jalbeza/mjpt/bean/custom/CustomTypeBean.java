/*
 * Holds one page of type entries: paging counters plus a list of DataBean items, each with an id,
 * title, icon, image path, text and type string.
 */
package com.jalbeza.mjpt.bean.custom;

import java.util.List;

public class CustomTypeBean {

    public int current_page;
    public int last_page;
    public String per_page;
    public int total;
    public List<DataBean> data;

    public static class DataBean {

        public String create_time;
        public String icon;
        public int id;
        public String image_path;
        public String text;
        public String title;
        public String type;
        public String update_time;
    }
}
