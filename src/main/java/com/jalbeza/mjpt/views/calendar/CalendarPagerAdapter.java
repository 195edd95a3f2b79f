/*
 * Hosts calendar month pages in a ViewPager, one MonthView per page position. The caller stores
 * display settings through setConfig and setWeekStart, and instantiateItem copies them into each
 * page it builds, so later setConfig calls reach only pages created afterwards. Pages removed by
 * destroyItem are pooled and reused before any new MonthView is made. monthViews maps each live
 * position to its view for outside lookups.
 */
package com.jalbeza.mjpt.views.calendar;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.jalbeza.mjpt.views.calendar.callback.OnDateSelectListener;
import com.jalbeza.mjpt.views.calendar.helper.DateUtils;
import com.jalbeza.mjpt.views.calendar.helper.LunarUtils;

import java.util.LinkedList;

public class CalendarPagerAdapter extends PagerAdapter
{
    /**
     * Fixed page total returned by getCount; it is never changed after construction.
     */
    private int pageCount;
    /**
     * Array references are stored as given, not copied, and handed to every page.
     */
    private int[] selectedDate;
    /**
     * Base year and month; page positions are offset from entries 0 and 1, so setConfig must run
     * before the first page is built.
     */
    private int[] startDate;
    private boolean showLunar;
    private boolean showHoliday;
    private boolean showWeekHeader;
    private boolean showToday;
    private boolean showOutOfMonth;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int minYear;
    private int minMonth;
    private int maxYear;
    private int maxMonth;

    private int weekStart;
    /**
     * Views detached by destroyItem, taken from the front by instantiateItem; it grows only to the
     * number of pages destroyed but not yet reused.
     */
    private LinkedList<MonthView> recycledViews = new LinkedList<>();

    /**
     * Holds only pages currently attached, keyed by pager position.
     */
    private SparseArray<MonthView> monthViews = new SparseArray<>();

    private OnDateSelectListener dateListener;


    public CalendarPagerAdapter(int pageCount)
    {
        this.pageCount = pageCount;
    }

    @Override
    public int getCount()
    {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the MonthView itself as the page key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // A pooled view is reused before a new one is made, so fewer views are created while
        // paging.
        MonthView monthView;
        if (!recycledViews.isEmpty())
        {
            monthView = recycledViews.removeFirst();
        } else
        {
            monthView = new MonthView(container.getContext());
        }

        // 根据位置获得对应年月
        int[] date = DateUtils.shiftYearMonth(position, startDate[0], startDate[1]);

        // Every setting is reapplied, so a reused view shows none of its previous month's state.
        monthView.setConfig(selectedDate, showLunar, showHoliday, showWeekHeader, showToday, showOutOfMonth, selectedYear, selectedMonth, selectedDay, minYear, minMonth, maxYear, maxMonth);
        monthView.setWeekStart(weekStart, dateListener);
        // Day and lunar data come from the year (date[0]) and month (date[1]) derived for this
        // position.
        monthView.setMonthData(DateUtils.getMonthDays(date[0], date[1]), LunarUtils.getMonthLunar(date[0], date[1]));

        monthViews.put(position, monthView);
        container.addView(monthView);
        return monthView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        MonthView view = (MonthView) object;
        container.removeView(view);
        recycledViews.addLast(view);

        // Drops the position so getMonthViews lists only attached pages.
        monthViews.remove(position);
    }

    /**
     * 获取当前已创建的MonthView
     *
     * @return
     */
    public SparseArray<MonthView> getMonthViews()
    {
        return monthViews;
    }

    public void setConfig(int[] selectedDate,
                          int[] startDate,
                          boolean showLunar,
                          boolean showHoliday,
                          boolean showWeekHeader,
                          boolean showToday,
                          boolean showOutOfMonth,
                          int selectedYear,
                          int selectedMonth,
                          int selectedDay,
                          int minYear,
                          int minMonth,
                          int maxYear,
                          int maxMonth)
    {
        this.selectedDate = selectedDate;
        this.startDate = startDate;
        this.showLunar = showLunar;
        this.showHoliday = showHoliday;
        this.showWeekHeader = showWeekHeader;
        this.showToday = showToday;
        this.showOutOfMonth = showOutOfMonth;
        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
    }

    public void setWeekStart(int weekStart, OnDateSelectListener listener)
    {
        this.weekStart = weekStart;
        this.dateListener = listener;
    }
}
