/*
 * Holds one page of owner house listings: paging counters and a list of entries. Each entry has
 * location ids, address and coordinates, rent, deposit and price terms, room layout, state flags
 * and matching display text such as lift_text and mode_text.
 */
package com.jalbeza.mjpt.bean.house;

import java.util.List;

/**
 * 描述:  业主房源
 */
public class OwnerBean {

    public int total;
    public String per_page;
    public int current_page;
    public int last_page;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public int type;
        public int user_id;
        public String title;
        public String tag;
        public int province_id;
        public int city_id;
        public int area_id;
        public String region;
        public String year;
        public String facility;
        public String rental;
        public String floor;
        public String house_focus;
        public int recommend;
        public int audit_state;
        /**
         * Declared as Object so any value type can be stored here. As with order_time and
         * sale_price, a caller must check the runtime type before casting.
         */
        public Object nearby_pic;
        public Object order_time;
        public int is_delete;
        public String create_time;
        public String update_time;
        public String address;
        public String latitude;
        public String longitude;
        public String house_style;
        public String deposit;
        public String down_payment;
        public int mode;
        public String expect_price;
        public String decoration;
        public int lift;
        public int lobby;
        public int room;
        public String direction;
        public String area;
        public String community;
        public String describe;
        public int allow_deposit;
        public int allow_down_payment;
        public String cover;
        public int state;
        public String lift_text;
        public String mode_text;
        public Object sale_price;
        public String live_in;
        public String tenancy;
    }
}
