/*
 * Answers Gregorian calendar questions for the calendar views: days per month, the weekday of a
 * month's 1st, today's date and holiday names. getHolidayName first checks a table of fixed-date
 * holidays. If none matches, it falls back to a computed Qingming day in April and to computed
 * Sundays in May and June, and both of these depend on getFirstWeekday. getFirstWeekday takes a
 * 0-based month, while the other methods take and return 1-based months.
 */
package com.jalbeza.mjpt.views.calendar.helper;

import android.text.TextUtils;

import com.jalbeza.mjpt.views.calendar.DateEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LunarUtils {

    /**
     * 判断node是否为该年的清明节所在日
     *
     * @param  year 为哪一年进行计算
     * @param  node 为哪个日期进行计算
     * @return 节日名称，不是则返回空字符串
     */
    public static String getSolarTermName(int year, int node) {
        String term = "";
        // Only days 4 to 6 are tested. Any other day returns the empty string.
        if (node >= 4 && node <= 6) {
            if (year >= 2000) {
                int y = year - 2000;
                // y / 4 is integer division. For 2024, y = 24 gives 5.8128 + 4.81 - 6 = 4.6228,
                // which truncates to 4, so April 4 matches.
                int c = (int) (y * 0.2422 + 4.81 - y / 4);
                if (c == node) {
                    term = "清明节";
                }
            } else {
                int y = year - 1900;
                int c = (int) (y * 0.2422 + 5.59 - y / 4);
                if (c == node) {
                    term = "清明节";
                }
            }
        }
        return term;
    }

    /**
     * 该方法用于得到指定年月日的节日
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return 节日名称
     */
    public static String getHolidayName(int year, int month, int day) {
        //  node--月份与日期拼接得到的数值
        int node = (int) ((double) month * Math.pow(10, (day >= 10 ? 2 : 1)) + (double) day);
        // node joins the digits of month and day. December 25 gives 12 * 100 + 25 = 1225 and March
        // 8 gives 3 * 10 + 8 = 38, and these are the case keys below.
        String holiday = "";
        switch (node) {
            //这里的值由月份+日期拼接而成
            case 11:
                holiday = "元旦";
                break;
            case 214:
                holiday = "情人节";
                break;
            case 38:
                holiday = "妇女节";
                break;
            case 312:
                holiday = "植树节";
                break;
            case 41:
                holiday = "愚人节";
                break;
            case 51:
                holiday = "劳动节";
                break;
            case 54:
                holiday = "青年节";
                break;
            case 512:
                holiday = "护士节";
                break;
            case 61:
                holiday = "儿童节";
                break;
            case 71:
                holiday = "建党节";
                break;
            case 81:
                holiday = "建军节";
                break;
            case 910:
                holiday = "教师节";
                break;
            case 101:
                holiday = "国庆节";
                break;
            case 1111:
                holiday = "光棍节";
                break;
            case 1224:
                holiday = "平安夜";
                break;
            case 1225:
                holiday = "圣诞节";
                break;
            default:
                break;
        }

        //  日期固定的节日已匹配则直接返回
        if (!TextUtils.isEmpty(holiday)) {
            return holiday;
        }
        //四月份的，先判断，该月份是否是清明
        if (month == 4) {
            //node为需要计算的日（清明节节气计算）
            return getSolarTermName(year, day);
        } else if (month == 5) {
            // week counts Sundays after the first one. May passes 1, which gives the second
            // Sunday, and June passes 2, which gives the third.
            if (day == getNthSundayDate(year, month, 1)) {
                holiday = "母亲节";
            }
        } else if (month == 6) {
            if (day == getNthSundayDate(year, month, 2)) {
                holiday = "父亲节";
            }
        }
        return holiday;
    }

    /**
     * 获取在某一年中，某月份第一个星期天之后第week个星期天的日期
     *
     * @param year  需要计算的年
     * @param month 需要计算月份（从1开始的月份）
     * @param week  在第一个星期天之后再加的周数
     */
    private static int getNthSundayDate(int year, int month, int week) {
        //得到，输入月份的第一天是星期几
        int weekDay = getFirstWeekday(year, month - 1);
        //0表示星期天，这里将其当作一周的最后一天
        if (weekDay == 0) {
            // Counting Sunday as 7 makes rest 0, so a month that starts on Sunday has the 1st as
            // its first Sunday.
            weekDay = 7;
        }
        // rest is the number of days from the 1st to the first Sunday. A Wednesday 1st (3) gives
        // rest 4 and a first Sunday on the 5th, so week 1 yields the 12th.
        int rest = 7 - weekDay;
        int date = 0;
        //date第一个属于本月份的星期日的日期
        date = rest + 1;
        date = date + 7 * week;
        //date: week个星期天之后的日期
        return date;
    }

    /**
     * @param year  为哪一年进行计算
     * @param month 为哪个月份进行计算
     * @return 返回指定月份的天数
     */
    public static int getDaysInMonth(int year, int month) {
        // day stays -1 for a month outside 1 to 12. February follows the Gregorian leap rule, so
        // 1900 has 28 days and 2000 has 29.
        int day = -1;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 2:
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
        }
        return day;
    }

    /**
     * 获取year年month月1号对应的星期几（从0开始计自然周，
     * 周日为0，周一为1，周六为6）
     *
     * @param  year  需要计算的年
     * @param  month 从0开始的月份
     * @return 返回1日对应的星期几
     */
    public static int getFirstWeekday(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // A lenient Calendar rolls a month of -1 or 12 into the year before or after.
        calendar.set(year, month, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the decrement gives 0 to 6.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        //得到的一周的第几天
        return --dayOfWeek;
    }

    public static int[] getToday() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so 1 is added here.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * 获取月视图中每个日期格的农历文字，顺序与DateUtils.getMonthDays相同
     */
    public static List<String> getMonthLunar(int year, int month) {
        List<String> lunar = new ArrayList<>();
        // Full cells are built only to read their lunarDay. The list therefore includes the
        // padding days of the neighbouring months.
        for (DateEntity day : DateUtils.getMonthDays(year, month)) {
            lunar.add(day.lunarDay);
        }
        return lunar;
    }
}
