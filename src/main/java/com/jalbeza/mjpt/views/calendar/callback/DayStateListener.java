package com.jalbeza.mjpt.views.calendar.callback;

import android.view.View;

import com.jalbeza.mjpt.views.calendar.DateEntity;

/**
 * 日期选中状态变化的监听
 */

public interface DayStateListener {
    /**
     * @param calendar 在哪个View调用，则返回哪个View
     * @param date     保存当前该View对应的数据
     * @param state    该View是否处于选中状态
     */
    void onDayStateChanged(View calendar, DateEntity date, boolean state);
}
