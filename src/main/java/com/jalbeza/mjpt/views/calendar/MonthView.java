/*
 * One month page of CalendarView: an optional week-header row, then rows of seven day cells. A cell
 * is a TextView holding the day (or "今" for today) and, on a second line, the holiday or the lunar
 * text. Only days of the shown month (and, with showOutOfMonth, the neighbouring days) inside the
 * min..max months and not before the start day can be picked. A pick goes to the
 * OnDateSelectListener, which answers with the cells to draw as selected.
 */
package com.jalbeza.mjpt.views.calendar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.views.calendar.callback.OnDateSelectListener;
import com.jalbeza.mjpt.views.calendar.helper.LunarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 日历的一个月
 */
public class MonthView extends LinearLayout {
    /**
     * The array is indexed by day of week with 0 for Sunday, the same numbering that weekStart
     * uses.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * This is the array CalendarView shares across pages, and bindDay compares it by value.
     */
    private int[] selectedDate;
    private boolean showLunar, showHoliday, showWeekHeader, showToday, showOutOfMonth;
    /**
     * startDay holds yyyymmdd and minMonth and maxMonth hold yyyymm as plain ints, so the range
     * checks in bindDay are integer comparisons.
     */
    private int startDay, minMonth, maxMonth;
    private int weekStart;
    private OnDateSelectListener listener;

    /**
     * The two lists run in parallel: shownDays.get(i) is the day bound into dayViews.get(i), and
     * findDayView relies on them staying aligned. Blank padding cells are in neither list.
     */
    private final List<DateEntity> shownDays = new ArrayList<>();
    private final List<TextView> dayViews = new ArrayList<>();

    public MonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * @param selectedDate 选中的日期{年, 月, 日}，各页共用同一数组
     * @param startYear    可选的最早日期，与min/max月份一起限定可选范围
     */
    public void setConfig(int[] selectedDate, boolean showLunar, boolean showHoliday, boolean showWeekHeader,
                          boolean showToday, boolean showOutOfMonth, int startYear, int startMonth, int startDay,
                          int minYear, int minMonth, int maxYear, int maxMonth) {
        this.selectedDate = selectedDate;
        this.showLunar = showLunar;
        this.showHoliday = showHoliday;
        this.showWeekHeader = showWeekHeader;
        this.showToday = showToday;
        this.showOutOfMonth = showOutOfMonth;
        // For example, 2024, 3 and 15 become (202403) * 100 + 15 = 20240315, and minMonth for
        // 1900, 1 becomes 190001.
        this.startDay = (startYear * 100 + startMonth) * 100 + startDay;
        this.minMonth = minYear * 100 + minMonth;
        this.maxMonth = maxYear * 100 + maxMonth;
    }

    /**
     * @param weekStart 每行第一天是星期几，0为周日
     */
    public void setWeekStart(int weekStart, OnDateSelectListener listener) {
        this.weekStart = weekStart;
        this.listener = listener;
    }

    /**
     * @param days  DateUtils.getMonthDays给出的日期格，从周日开始
     * @param lunar 每个日期格的农历文字
     */
    public void setMonthData(List<DateEntity> days, List<String> lunar) {
        // The old rows and both lists are cleared so that a reused page never keeps cells or
        // lookups from another month.
        removeAllViews();
        shownDays.clear();
        dayViews.clear();
        if (showWeekHeader) {
            LinearLayout header = newRow();
            for (int i = 0; i < 7; i++) {
                header.addView(newCell(WEEK_NAMES[(weekStart + i) % 7]), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        // leading counts the previous month's cells that fill the first week before the 1st, since
        // the given cells start on Sunday.
        int leading = 0;
        while (leading < days.size() && days.get(leading).type == 0) {
            leading++;
        }
        // The cells start on Sunday; the first drawn cell is moved to weekStart, padded with blanks.
        int first = weekStart <= leading ? weekStart : weekStart - 7;
        LinearLayout row = null;
        // With weekStart 1 and a month starting on Wednesday (leading 3), first is 1, so the
        // Sunday cell at index 0 is skipped. With a month starting on Sunday (leading 0), first is
        // -6, which gives six blank cells before the 1st. The loop also runs past the last day
        // until the final row holds seven cells.
        for (int i = first; i < days.size() || (i - first) % 7 != 0; i++) {
            if ((i - first) % 7 == 0) {
                row = newRow();
            }
            TextView cell = newCell("");
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // Indexes below 0 or past the end stay as empty padding cells and are never bound.
            if (i >= 0 && i < days.size()) {
                bindDay(cell, days.get(i), lunar.get(i));
            }
        }
    }

    private void bindDay(TextView cell, DateEntity day, String lunarText) {
        shownDays.add(day);
        dayViews.add(cell);
        // type 1 is the shown month, while 0 and 2 are the months before and after.
        boolean inMonth = day.type == 1;
        // Hidden neighbour cells are still recorded in both lists. They keep their column as
        // INVISIBLE and get no click listener.
        if (!inMonth && !showOutOfMonth) {
            cell.setVisibility(INVISIBLE);
            return;
        }
        boolean today = showToday && Arrays.equals(day.solar, LunarUtils.getToday());
        // The second line prefers a non-empty holiday, then the lunar text when showLunar is set,
        // and otherwise stays empty.
        String second = showHoliday && !TextUtils.isEmpty(day.holiday) ? day.holiday : showLunar ? lunarText : "";
        cell.setText(today ? "今" : String.valueOf(day.solar[2]));
        if (!TextUtils.isEmpty(second)) {
            cell.append("\n" + second);
        }
        int month = day.solar[0] * 100 + day.solar[1];
        // A cell is pickable only if its month is within min..max and its yyyymmdd is not before
        // startDay. For example, with startDay 20240315 the 14th gives 20240314 and is disabled,
        // while the 15th is enabled.
        cell.setEnabled(month >= minMonth && month <= maxMonth && month * 100 + day.solar[2] >= startDay);
        if (cell.isEnabled()) {
            cell.setOnClickListener(v -> onDayClick(cell, day));
        }
        // mark reads isEnabled to choose the text colour, so it must run after setEnabled.
        mark(cell, Arrays.equals(day.solar, selectedDate));
    }

    private void onDayClick(TextView cell, DateEntity day) {
        if (listener != null) {
            // In CalendarView the listener unmarks the previous pick and returns every created
            // cell that now shows this day; all of them are marked here.
            for (TextView view : listener.findDayViews(cell, day)) {
                mark(view, true);
            }
        }
    }

    /**
     * 本页显示该日期的日期格，没有则为null
     */
    TextView findDayView(int[] date) {
        // This is a linear search: the first match wins, and null means this page never bound that
        // day.
        for (int i = 0; i < dayViews.size(); i++) {
            if (Arrays.equals(shownDays.get(i).solar, date)) {
                return dayViews.get(i);
            }
        }
        return null;
    }

    /**
     * 按选中与否设置日期格的颜色
     */
    static void mark(TextView cell, boolean selected) {
        Context context = cell.getContext();
        // Background colour 0 is fully transparent, which clears the highlight. Unselected text is
        // gray_1 when enabled and gray_3 when disabled.
        cell.setBackgroundColor(selected ? ContextCompat.getColor(context, R.color.main_green) : 0);
        int color = selected ? R.color.white : cell.isEnabled() ? R.color.gray_1 : R.color.gray_3;
        cell.setTextColor(ContextCompat.getColor(context, color));
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        // 6 dp of vertical padding is converted to pixels with the screen density.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        return cell;
    }
}
