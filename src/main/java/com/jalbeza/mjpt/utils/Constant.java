/*
 * Holds server base addresses, the login token, label arrays indexed by server type codes,
 * half-hour time lists and builders for H5 detail page addresses. The two API bases are read once
 * from system properties when the class loads. TOKEN is the only mutable field, and toShareCase
 * reads it each time it runs.
 */
package com.jalbeza.mjpt.utils;

/**
 * 全局常量：接口地址、登录 token、选项文字和 H5 页面地址
 */
public class Constant {

    /**
     * 接口地址，系统属性 mjpt.api.url 可改为别的服务器
     */
    public static final String API_URL = System.getProperty("mjpt.api.url", "https://api.portal.example/");

    /**
     * 微信接口地址，系统属性 mjpt.wx.api.url 可改为别的服务器
     */
    public static final String WX_API_URL = System.getProperty("mjpt.wx.api.url", "https://api.weixin.qq.com/");

    /**
     * H5 页面地址
     */
    static final String H5_URL = "http://wx.portal.example/";

    /**
     * 登录后的 token，每次请求都带上
     */
    public static String TOKEN = "";

    /**
     * 关联 app 的包名
     */
    public static final String MJMH_PACKAGE_NAME = "com.jalbeza.mjmh";

    /**
     * 参观日期类型，下标 = visit_day_type - 1
     */
    public static final String[] VISIT_DATE = {"每天", "工作日", "周末"};

    /**
     * 参观时间段，下标 = visit_time_type - 1
     */
    public static final String[] VISIT_TIME = {"全天", "上午", "下午", "中午"};

    /**
     * 各时间段可选的参观时间，每半小时一档
     */
    public static final String[] TIME_SELECT_ALL = {"09:00", "09:30", "10:00", "10:30", "11:00", "11:30", "12:00",
            "12:30", "13:00", "13:30", "14:00", "14:30", "15:00", "15:30", "16:00", "16:30", "17:00", "17:30", "18:00"};
    /**
     * The forenoon list runs from 09:00 to 12:00 and the noon list from 12:00 to 14:00, so 12:00
     * appears in both.
     */
    public static final String[] TIME_SELECT_FORENOON = {"09:00", "09:30", "10:00", "10:30", "11:00", "11:30", "12:00"};
    /**
     * The afternoon list starts at 14:00, which it shares with the noon list. The 12:30 to 13:30
     * slots exist only in the all-day and noon lists.
     */
    public static final String[] TIME_SELECT_AFTERNOON = {"14:00", "14:30", "15:00", "15:30", "16:00", "16:30", "17:00", "17:30", "18:00"};
    public static final String[] TIME_SELECT_NOON = {"12:00", "12:30", "13:00", "13:30", "14:00"};

    /**
     * 户型
     */
    public static final String[] SELECT_SHARE_ROOM_TEXT = {"一室", "两室", "三室", "四室", "五室及以上"};

    /**
     * 业主出生年代
     */
    public static final String[] SELECT_SHARE_ROOM_YEAR = {"50后", "60后", "70后", "80后", "90后", "00后"};

    /**
     * Each detail builder appends the id to H5_URL as given, with no URL encoding.
     */
    public static String toActiveDetail(String id) {
        return H5_URL + "active/detail?id=" + id;
    }

    public static String toCustomDetail(String id) {
        return H5_URL + "custom/detail?id=" + id;
    }

    public static String toExpDetail(String id) {
        return H5_URL + "exp/detail?id=" + id;
    }

    public static String toInfoDetail(String id) {
        return H5_URL + "info/detail?id=" + id;
    }

    public static String toVideoDetail(String id) {
        return H5_URL + "video/detail?id=" + id;
    }

    public static String toNewHouseDetail(String id) {
        return H5_URL + "house/detail?id=" + id;
    }

    public static String toMyCode(int memberId) {
        return H5_URL + "my/code?member_id=" + memberId;
    }

    /**
     * 轮播图的分享案例页，带上 token 以便页面识别用户
     */
    public static String toShareCase(String url) {
        // Uses & when the address already has a query and ? otherwise. For example, "a?b=1"
        // becomes "a?b=1&apptoken=" plus TOKEN, and "a" becomes "a?apptoken=" plus TOKEN. TOKEN is
        // read at call time, so a later login changes later results.
        return url + (url.contains("?") ? "&" : "?") + "apptoken=" + TOKEN;
    }

    public static String toTopIntegral() {
        return H5_URL + "integral/top";
    }
}
