/*
 * Plain holder for a share item's title, description, image URL and link.
 */
package com.jalbeza.mjpt.bean;

public class WXShareBean {
    public String desc;
    public String imgUrl;
    public String link;
    public String title;
}
