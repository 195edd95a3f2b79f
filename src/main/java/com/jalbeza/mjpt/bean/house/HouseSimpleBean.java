package com.jalbeza.mjpt.bean.house;

public class HouseSimpleBean{
    /**
     * id : 17
     * title : 测试
     * cover : storage/case/32_b.png
     * tag : 欧式 田园  三居室  100m2-150m2
     * classify_id : 4
     * classify_name : classify_name
     * classify_describe : classify_describe
     * album : true
     */


    public int id;
    public String title;
    public String cover;
    public String tag;
    public int classify_id;
    public String classify_name;
    public String classify_describe;
    /**
     * This is a primitive boolean, so if the key is missing it reads as false.
     */
    public boolean album;
}
