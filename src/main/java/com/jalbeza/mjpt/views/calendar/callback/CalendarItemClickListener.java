package com.jalbeza.mjpt.views.calendar.callback;

import android.view.View;

import com.jalbeza.mjpt.views.calendar.DateEntity;

/**
 * 用来捕获用户点击了哪一天
 */

public interface CalendarItemClickListener {
    /**
     * 日期被点击的时候被调用
     *
     * @param calendar 在哪个View调用，则返回哪个View
     * @param date     保存当前该View对应的数据
     */
    void onDayClick(View calendar, DateEntity date);
}
