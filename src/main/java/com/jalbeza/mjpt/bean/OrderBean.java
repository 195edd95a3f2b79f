package com.jalbeza.mjpt.bean;

/**
 * 描述：  下单结果，order_sn 用于发起支付
 */
public class OrderBean {

    public String order_sn;
}
