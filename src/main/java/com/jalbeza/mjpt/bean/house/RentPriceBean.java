/*
 * Holds three strings for one rent price entry, all set together through the constructor.
 */
package com.jalbeza.mjpt.bean.house;

/**
 * 描述:  房源租金集合
 */
public class RentPriceBean {

    public String price;
    public String title;
    public String name;

    public RentPriceBean(String price, String title, String name) {
        this.price = price;
        this.title = title;
        this.name = name;
    }

}
