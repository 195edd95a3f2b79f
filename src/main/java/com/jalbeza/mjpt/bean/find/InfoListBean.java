/*
 * Holds one page of info-list results as public fields, with paging counters and the items for the
 * page. Each item carries its text, media paths, counts and author details.
 */
package com.jalbeza.mjpt.bean.find;

import java.util.List;

/**
 * 描述：  资讯页面
 */
public class InfoListBean {

    /**
     * The paging counters are held as text, so a caller must parse them to numbers before
     * comparing or doing arithmetic, for example when checking whether current_page has reached
     * last_page.
     */
    public String total;
    public String per_page;
    public String current_page;
    public String last_page;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public int type;
        public String nick_name;
        public String portrait;
        public String title;
        public String start_time;
        public String location;
        public int category_id;
        public String category_name;
        public String cover;
        public String video_url;
        public int view_times;
        public String description;
        public String author;
        public String price;
        public String content;
        public String create_time;
        public String update_time;
        public int favorite_times;
        public int comment_times;
        public int good_times;
        public int user_id;
        public String cover_path;
        public String video_path;
        public String enter_times;
    }
}
