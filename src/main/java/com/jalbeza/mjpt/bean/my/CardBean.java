/*
 * Holds top-level string identifiers, an int error_code with a reason string, and a nested
 * ResultBean with two strings; result stays null unless set.
 */
package com.jalbeza.mjpt.bean.my;

public class CardBean {

    public String ordersign;
    public String biz_no;
    public String merchant;
    public ResultBean result;
    public int error_code;
    public String reason;

    public static class ResultBean {

        public String cardNo;
        public String realName;
    }
}
