/*
 * Month calendar paging left and right through CalendarPagerAdapter. The pages run from the start
 * month (setDateStart, when dateStartEnabled) or from FIRST_MONTH, to LAST_MONTH; init() builds
 * them and shows the start month (this month if none was set). A page change is reported to
 * CalendarPagerListener as {year, month}. A picked day becomes the one selection drawn on every
 * page and is reported to CalendarItemClickListener.
 */
package com.jalbeza.mjpt.views.calendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.jalbeza.mjpt.views.calendar.callback.CalendarItemClickListener;
import com.jalbeza.mjpt.views.calendar.callback.CalendarPagerListener;
import com.jalbeza.mjpt.views.calendar.helper.DateUtils;
import com.jalbeza.mjpt.views.calendar.helper.LunarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可左右翻页的月历
 */
public class CalendarView extends ViewPager {
    /**
     * Both arrays are {year, month} with the month counted from 1. LAST_MONTH always ends the page
     * range, while FIRST_MONTH starts it only when dateStartEnabled is false.
     */
    private static final int[] FIRST_MONTH = {1900, 1};
    private static final int[] LAST_MONTH = {2100, 12};

    /**
     * 为true时只能查看和选择开始日期之后的日期
     */
    public boolean dateStartEnabled;
    /**
     * This stays null until setDateStart is called, and only init reads it, so set it and
     * dateStartEnabled before calling init.
     */
    private int[] dateStart;
    /**
     * The same array is handed by reference to every page through setConfig. It starts as {0, 0,
     * 0}, which matches no day, and is overwritten in place so that every page sees the current
     * pick.
     */
    private final int[] selectedDate = new int[3];

    private CalendarPagerAdapter calendarAdapter;
    private CalendarPagerListener pagerListener;
    private CalendarItemClickListener itemClickListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param date 开始日期，格式yyyy.M或yyyy.M.d
     */
    public void setDateStart(String date) {
        dateStart = DateUtils.parseDotSeparatedInts(date);
    }

    public void init() {
        // shown is the month the pager opens on. With dateStartEnabled that month is also the
        // first page, and days before its day are disabled. A start given as yyyy.M has no third
        // element, so startDay falls back to 1 and the whole month stays pickable.
        int[] shown = dateStart != null ? dateStart : LunarUtils.getToday();
        int[] first = dateStartEnabled ? shown : FIRST_MONTH;
        int startDay = dateStartEnabled && shown.length > 2 ? shown[2] : 1;
        // There is one page per month from first through LAST_MONTH, and the +1 counts both ends.
        calendarAdapter = new CalendarPagerAdapter(DateUtils.monthDiff(LAST_MONTH[0], LAST_MONTH[1], first[0], first[1]) + 1);
        // The start date and the min month are both first and the max month is LAST_MONTH, so a
        // page never enables a day outside that range.
        calendarAdapter.setConfig(selectedDate, first, true, true, true, true, true,
                first[0], first[1], startDay, first[0], first[1], LAST_MONTH[0], LAST_MONTH[1]);
        // Week rows begin on Sunday (0), and every day tap on a page is answered by
        // onDateSelected.
        calendarAdapter.setWeekStart(0, this::onDateSelected);
        setAdapter(calendarAdapter);
        // The pager opens, without animation, at shown's offset from first. With dateStartEnabled,
        // shown is first, so this is page 0.
        setCurrentItem(DateUtils.monthDiff(shown[0], shown[1], first[0], first[1]), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerListener != null) {
                    // position is turned back into {year, month} counted from first, the same
                    // origin the page count uses.
                    pagerListener.onDateChanged(DateUtils.shiftYearMonth(position, first[0], first[1]));
                }
            }
        });
    }

    public void setOnPagerChangeListener(CalendarPagerListener listener) {
        this.pagerListener = listener;
    }

    public void setOnItemClickListener(CalendarItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The old marks are cleared first because findDayViews locates cells by the contents of
     * selectedDate; only then is the new day copied in. The returned cells, one for each created
     * page that shows this day (for example as a neighbour-month cell), are then marked by the
     * calling MonthView.
     */
    private TextView[] onDateSelected(View dayView, DateEntity date) {
        for (TextView old : findDayViews(selectedDate)) {
            MonthView.mark(old, false);
        }
        System.arraycopy(date.solar, 0, selectedDate, 0, 3);
        if (itemClickListener != null) {
            itemClickListener.onDayClick(dayView, date);
        }
        return findDayViews(selectedDate);
    }

    /**
     * 各个已创建的月份页中显示该日期的日期格
     */
    private TextView[] findDayViews(int[] date) {
        List<TextView> views = new ArrayList<>();
        // Only pages the adapter holds now are searched. A page built later marks its own cell in
        // bindDay from the shared selectedDate.
        SparseArray<MonthView> pages = calendarAdapter.getMonthViews();
        for (int i = 0; i < pages.size(); i++) {
            TextView view = pages.valueAt(i).findDayView(date);
            if (view != null) {
                views.add(view);
            }
        }
        return views.toArray(new TextView[0]);
    }

    /**
     * 高度为wrap_content时取最高的月份页
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a height that is not exact, each attached page is measured with unlimited height
        // and the tallest wins. For example, a five-row month and a six-row month give the six-row
        // height, which is then passed on as an exact height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
