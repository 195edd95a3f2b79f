/*
 * Plain data holder for one goods category: name, icon, thumbnail and timestamps.
 */
package com.jalbeza.mjpt.bean.store;

public class GoodsTypeBean {

    public int id;
    public int pid;
    public String category_name;
    public String icon;
    public String thumb;
    public String create_time;
    public String update_time;
}
