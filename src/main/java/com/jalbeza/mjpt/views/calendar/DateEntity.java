/*
 * One day cell. utils.DateTimeUtils fills the public fields for the appointment grid (a filler
 * cell keeps date null); helper.DateUtils fills the rest through the setters for CalendarView's
 * month pages, where type says whether the day belongs to the month before (0), the month shown
 * (1) or the month after (2).
 */
package com.jalbeza.mjpt.views.calendar;

import java.util.Arrays;
import java.util.Locale;

/**
 * 日历中的一天
 */
public class DateEntity {
    /**
     * yyyy-MM-dd
     */
    public String date;
    public long timeMillis;
    /**
     * Calendar.DAY_OF_WEEK，1为周日，7为周六
     */
    public int weekNum;
    public String dayText;
    public String weekName;
    public boolean today;

    /**
     * 年、月（从1开始）、日
     */
    public int[] solar;
    /**
     * 农历月份、农历日
     */
    public String[] lunar;
    public int type;
    public int lunarMonth;
    /**
     * 日历格中显示的农历文字
     */
    public String lunarDay;
    public String holiday;

    public void setDate(int year, int month, int day) {
        solar = new int[]{year, month, day};
        date = String.format(Locale.US, "%d-%02d-%02d", year, month, day);
    }

    public void setLunar(String[] lunar) {
        this.lunar = lunar;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLunarMonth(int lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public void setLunarDay(String lunarDay) {
        this.lunarDay = lunarDay;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    @Override
    public String toString() {
        return "DateEntity{date=" + date + ", weekNum=" + weekNum + ", today=" + today + ", type=" + type
                + ", lunar=" + Arrays.toString(lunar) + ", holiday=" + holiday + "}";
    }
}
