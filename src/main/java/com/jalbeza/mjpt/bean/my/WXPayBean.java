/*
 * Carries the WeChat Pay parameters; packageValue is read from the JSON key package, which is a
 * reserved word in Java.
 */
package com.jalbeza.mjpt.bean.my;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：  微信支付参数，原样填入 PayReq
 */
public class WXPayBean {

    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
