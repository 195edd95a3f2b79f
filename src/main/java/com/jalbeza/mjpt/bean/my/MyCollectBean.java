/*
 * Holds four int counters as public fields, each 0 until set.
 */
package com.jalbeza.mjpt.bean.my;

public class MyCollectBean {

    public int collect_activity;
    public int collect_houses;
    public int apply_activity;
    public int apply_houses;
}
