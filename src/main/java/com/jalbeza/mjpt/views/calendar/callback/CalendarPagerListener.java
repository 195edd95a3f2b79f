package com.jalbeza.mjpt.views.calendar.callback;

/**
 * 日历变化监听器，用来获取当前日历页面对应的日期
 */
public interface CalendarPagerListener {
    /**
     * 当前日历页面变化时调用
     *
     * @param markerDateChanged 当前日历的标记值
     */

    void onDateChanged(int[] markerDateChanged);
}
