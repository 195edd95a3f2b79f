/*
 * Plain data holder for one attribute value chosen for a goods entry.
 */
package com.jalbeza.mjpt.bean.store;

public class GoodsAttrBean {
    public int attr_value_id;
    public int attr_id;
    public String attr_value_text;
    public String attr_text;
    public String goods_id;
    public int goods_number;
}
