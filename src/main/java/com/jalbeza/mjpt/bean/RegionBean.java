/*
 * Pairs a region code with its display name; the fields are also public.
 */
package com.jalbeza.mjpt.bean;

/**
 * 描述：  省市区，id 为行政区划代码
 */
public class RegionBean {

    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
