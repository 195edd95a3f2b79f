/*
 * Builds the cells of a Sunday-first month grid, and supplies the date arithmetic and unit
 * conversions used around it. getMonthDays pads the month with days from the months before and
 * after so the list fills whole weeks, and getWeekRows sets how many weeks that is. Months are
 * 1-based here and are made 0-based before reaching LunarUtils.getFirstWeekday.
 */
package com.jalbeza.mjpt.views.calendar.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.jalbeza.mjpt.views.calendar.DateEntity;

import java.util.ArrayList;
import java.util.List;

public class DateUtils {

    /**
     * Returns rows*7 cells in display order, with type 0 for the previous month, 1 for this month
     * and 2 for the next month. For February 2015, whose 1st is a Sunday, this gives 0 leading
     * cells, 28 current cells and 7 trailing cells, because four rows are widened to five.
     */
    public static List<DateEntity> getMonthDays(int year, int month) {
        List<DateEntity> dateEntitys = new ArrayList<DateEntity>();
        // 计算上月的天数
        int prevmonth = month - 1;
        int prevyear = year;
        if (month == 1) {
            prevmonth = 12;
            prevyear--;
        }
        // The weekday of the 1st (0 = Sunday) is also the count of leading cells. With 3 and a
        // 31-day previous month, last is 29, so days 29 to 31 are added.
        int days = LunarUtils.getFirstWeekday(year, month - 1);
        int month_days = LunarUtils.getDaysInMonth(prevyear, prevmonth);
        int last = month_days - days + 1;
        for (int i = 0; i < days; i++) {
            dateEntitys.add(buildDay(prevyear, prevmonth, last + i, 0));
        }
        // 获取当月的天数
        month_days = LunarUtils.getDaysInMonth(year, month);
        for (int i = 1; i <= month_days; i++) {
            dateEntitys.add(buildDay(year, month, i, 1));
        }
        // 获取下月的天数
        int nextmonth = month + 1;
        int nextyear = year;
        if (month == 12) {
            nextmonth = 1;
            nextyear++;
        }
        // Whatever the grid has left after the leading and current cells is filled from day 1 of
        // the next month.
        int sum = getWeekRows(year, month) * 7 - month_days - days;
        for (int i = 0; i < sum; i++) {
            dateEntitys.add(buildDay(nextyear, nextmonth, i + 1, 2));
        }
        return dateEntitys;
    }

    /**
     * lunarInfo entries 0 and 1 become the lunar text and entry 2 the lunar day. The lunar month
     * lookup takes a 0-based month.
     */
    private static DateEntity buildDay(int year, int month, int day, int type) {
        DateEntity dateEntity = new DateEntity();
        dateEntity.setDate(year, month, day);
        String[] lunarInfo = LunarDate.getLunarInfo(year, month, day);
        //添加农历
        dateEntity.setLunar(new String[]{lunarInfo[0], lunarInfo[1]});
        dateEntity.setType(type);
        //添加农历月份
        dateEntity.setLunarMonth(LunarDate.getMonthIndex(year,month-1,day));
        //添加农历日期
        dateEntity.setLunarDay(lunarInfo[2]);
        //添加节假日
        if (type == 0) {
            // The holiday is looked up the same way for every type, so padding cells show their
            // holidays too.
            dateEntity.setHoliday(LunarUtils.getHolidayName(year, month, day));
        } else {
            dateEntity.setHoliday(LunarUtils.getHolidayName(year, month, day));
        }
        return dateEntity;
    }

    public static DateEntity getDay(int year, int month, int day) {
        return buildDay(year, month, day, 1);
    }

    /**
     * 获取日历月份显示行数（4行时按5行显示）
     */
    public static int getWeekRows(int year, int month) {
        // A 31-day month starting on Wednesday fills 34 slots and gives 5 rows. Only 28 slots
        // exactly give 4 rows, and that is widened to 5.
        int first_week = LunarUtils.getFirstWeekday(year, month - 1);
        int month_days = LunarUtils.getDaysInMonth(year, month) + first_week;
        int rows = month_days % 7 == 0 ? month_days / 7 : month_days / 7 + 1;
        return rows == 4 ? 5 : rows;
    }

    /**
     * 获取year下的monthDiff月之后的年份/月份
     *
     * @param monthDiff 相差的月数
     */
    public static int[] shiftYearMonth(int monthDiff, int year, int month) {
        // Whole years are added first, then the leftover months, and only a sum above 12 is
        // wrapped. For 2023/11 shifted by 14, cmonth is 13, which gives 2025/1.
        int cyear = year + monthDiff / 12;
        int cmonth = month + monthDiff % 12;
        //这里是三目条件运算，注意运算符的优先级
        cyear = cmonth > 12 ? cyear + 1 : cyear;
        cmonth = cmonth > 12 ? cmonth % 12 : cmonth;
        return new int[]{cyear, cmonth};
    }

    /**
     * 获取两个时间相差的月数,考虑恒小为负的情况
     */
    public static int monthDiff(int year1, int month1, int year2, int month2) {
        // The result is positive when the first date is later: 2024/3 against 2023/11 gives 12 - 8
        // = 4.
        int year = year1 - year2;
        int month = month1 - month2;
        return year * 12 + month;
    }

    /**
     * 拆分日历的marker
     *
     * @param value 日历标记
     * @return 返回标记值分割之后的年月
     */
    public static int[] parseDotSeparatedInts(String value) {
        //先判断传入的字符串，是否被初始化过了
        if (!TextUtils.isEmpty(value)) {
            // "2024.5" gives {2024, 5}. A part that is not an integer makes Integer.valueOf throw
            // NumberFormatException.
            String[] ymd = value.split("\\.");
            int[] times = new int[ymd.length];
            for (int i = 0; i < ymd.length; i++) {
                times[i] = Integer.valueOf(ymd[i]);
            }
            return times;
        }
        return null;
    }

    /**
     * 在特定的Context中，将数值乘以屏幕的densityDpi
     */
    public static int scaleByDpi(Context context, int valueDP) {
        // This returns the raw product: 2 at 480 dpi gives 960.
        return valueDP * context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 在特定的Context中，根据colSP获取实际的像素值
     */
    public static int spToPx(Context context, int valueSP) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // The cast truncates, so 15 sp at a scaled density of 2.75 gives 41.
        return (int) (valueSP * scaledDensity);
    }

    /**
     * 在特定的Context中，根据dp获取实际的像素值
     */
    public static int dpToPx(Context context, int valueDP) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, valueDP,
                context.getResources().getDisplayMetrics());
    }
}
