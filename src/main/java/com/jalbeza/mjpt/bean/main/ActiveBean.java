/*
 * Holds one page of activities: the total count, the last page number and the rows. Each row
 * reuses the info-list row fields and adds a getter for its id.
 */
package com.jalbeza.mjpt.bean.main;

import com.jalbeza.mjpt.bean.find.InfoListBean;

import java.util.List;

/**
 * 描述：  活动列表（分页）。每行与资讯页的活动行同一结构。
 */
public class ActiveBean {

    public int total;
    public int last_page;
    public List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends InfoListBean.DataBean {

        public int getId() {
            return id;
        }
    }
}
