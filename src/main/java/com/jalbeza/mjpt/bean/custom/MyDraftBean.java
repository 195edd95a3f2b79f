/*
 * Holds one page of drafts, each a CustomDetailBean. Unlike the other page holders, per_page is an
 * int here.
 */
package com.jalbeza.mjpt.bean.custom;

import java.util.List;

public class MyDraftBean {

    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    public List<CustomDetailBean> data;
}
