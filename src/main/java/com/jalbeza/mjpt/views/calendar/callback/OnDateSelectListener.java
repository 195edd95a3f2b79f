package com.jalbeza.mjpt.views.calendar.callback;

import android.view.View;
import android.widget.TextView;

import com.jalbeza.mjpt.views.calendar.DateEntity;

/**
 * 为不同显示状态的日期查找到相应的TextView集合，并将集合返回。
 */

public interface OnDateSelectListener {
    /**
     * 为指定日期查找相应的TextView集合
     *
     * @param calendar 该日期对应的View
     * @param date     为指定日期的View查找
     * @return 返回一个TextView集合
     */
    TextView[] findDayViews(View calendar, DateEntity date);
}
