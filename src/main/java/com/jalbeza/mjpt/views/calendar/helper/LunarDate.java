/*
 * Gregorian to Chinese lunar date, through the platform's ICU ChineseCalendar (Android 7.0 and
 * later; older systems get empty lunar text and month 0).
 */
package com.jalbeza.mjpt.views.calendar.helper;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import java.util.GregorianCalendar;

/**
 * 农历日期
 */
public class LunarDate {
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * @param month 从1开始的月份
     * @return {农历月份, 农历日, 日历格中显示的文字（初一显示月份，其余显示日）}
     */
    public static String[] getLunarInfo(int year, int month, int day) {
        // android.icu is not available before API 24, so three empty strings come back instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return new String[]{"", "", ""};
        }
        // ChineseCalendar and GregorianCalendar count months from 0, hence month - 1.
        ChineseCalendar lunar = toLunar(year, month - 1, day);
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        String monthText = (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                + MONTH_NAMES[lunar.get(ChineseCalendar.MONTH)] + "月";
        // Days 10, 20 and 30 have their own words. Other days join a tens prefix to a unit: 1
        // gives 初一, 15 gives 十五 and 23 gives 廿三.
        String dayText = lunarDay % 10 == 0 ? new String[]{"", "初十", "二十", "三十"}[lunarDay / 10]
                : DAY_TENS[lunarDay / 10] + DAY_UNITS[lunarDay % 10 - 1];
        // The third text shows the month name, such as 正月, on the first lunar day and the day text
        // on any other day.
        return new String[]{monthText, dayText, lunarDay == 1 ? monthText : dayText};
    }

    /**
     * @param month0 从0开始的月份
     * @return 农历月份（1-12，闰月同其本月）
     */
    public static int getMonthIndex(int year, int month0, int day) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        }
        // MONTH is 0-based and ignores leap status, so a leap month gets the same number as its
        // regular month.
        return toLunar(year, month0, day).get(ChineseCalendar.MONTH) + 1;
    }

    private static ChineseCalendar toLunar(int year, int month0, int day) {
        ChineseCalendar lunar = new ChineseCalendar();
        // The Gregorian date is taken at midnight in the default time zone.
        lunar.setTime(new GregorianCalendar(year, month0, day).getTime());
        return lunar;
    }
}
