/*
 * Converts between yyyy-MM-dd strings, Date values, Calendar fields and epoch-second strings, and
 * builds the padded day grid for a month calendar view. Most methods parse the input with a
 * SimpleDateFormat, move a Calendar, and format the result back to a string. Several chain:
 * isBigThanToday calls isGreaterThanDate, which calls daysBetween; getMonthLastDate calls
 * getMonthFirstDate and getSomeDay. All methods read the public dateFormat or a per-thread
 * formatter. getMonth writes selectPosition, which getSelectPosition reads back. Most parse
 * failures are only printed, and the method goes on with the Calendar's current time or its
 * earlier value.
 */
package com.jalbeza.mjpt.utils;

import com.jalbeza.mjpt.views.calendar.DateEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class DateTimeUtils {
    // 格式化日期
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    // 日历中日期选择位置
    public static int selectPosition = -1;

    /**
     * Each thread gets its own SimpleDateFormat, because one instance keeps mutable state while it
     * parses or formats; only isToday uses it.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Returns the grid index that the most recent matching getMonth call stored, or -1 before any
     * match; a getMonth call with no matching cell leaves the old value.
     */
    public static int getSelectPosition() {
        return selectPosition;
    }

    /**
     * 生日转换周岁
     *
     * @param birthday
     * @return
     */
    public static int getBirthDayToAge(String birthday) {
        // Today's year, month and day are read first, because the same Calendar is then moved to
        // the birthday.
        Calendar ca = Calendar.getInstance();
        int yearToday = ca.get(Calendar.YEAR);
        int monthToday = ca.get(Calendar.MONTH);
        int dayToday = ca.get(Calendar.DATE);

        Date date = null;
        try {
            date = dateFormat.parse(birthday);
        } catch (ParseException e) {
            // An unparseable birthday falls back to the current moment, so the age comes out as 0.
            date = new Date();
        }

        ca.setTime(date);
        int yearBirth = ca.get(Calendar.YEAR);
        int monthBirth = ca.get(Calendar.MONTH);
        int dayBirth = ca.get(Calendar.DATE);

        int age = yearToday - yearBirth;
        // The age drops by one until this year's birthday has passed: today month 3 day 10, birth
        // month 3 day 15, years 24 apart, gives 23.
        if (monthToday < monthBirth || (monthToday == monthBirth && dayToday < dayBirth)) {
            age--;
        }

        return age;
    }


    /**
     * 计算两个日期之间相差的天数
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int daysBetween(Date date1, Date date2) {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The format-and-parse round trip drops the time of day, so both values become local
            // midnights and the count is in whole calendar days.
            date1 = myFormatter.parse(myFormatter.format(date1));
            date2 = myFormatter.parse(myFormatter.format(date2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        long time1 = cal.getTimeInMillis();
        cal.setTime(date2);
        long time2 = cal.getTimeInMillis();
        // The result is date2 minus date1, positive when date2 is later; long division truncates
        // toward zero.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        // Going through a string makes a day count beyond int range throw NumberFormatException.
        return Integer.parseInt(String.valueOf(between_days));
    }


    /**
     * 计算两个日期之间相差的天数
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int daysBetween(String date1, String date2) {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // If date1 fails to parse, time1 stays 0 and cal keeps the current time, so the result is
        // the day count since the epoch. If only date2 fails, cal still holds date1 and the result
        // is 0.
        long time1 = 0L;
        try {
            cal.setTime(myFormatter.parse(date1));
            time1 = cal.getTimeInMillis();
            cal.setTime(myFormatter.parse(date2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 判断 endDate 是否大于 startDate 或 等于
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static boolean isGreaterThanDate(String startDate, String endDate) {
        // True when endDate is the same day as startDate or later; both are yyyy-MM-dd strings.
        int res = daysBetween(startDate, endDate);
        if (res >= 0) {
            return true;
        }
        else if (res < 0) {
            return false;
        }
        else {
            return false;
        }
    }

    /**
     * True when endDate is today or a later day.
     */
    public static boolean isBigThanToday(String endDate) {
        return isGreaterThanDate(getCurrDate(), endDate);
    }

    // 获取指定月份的日历格子，前后用空白日期补齐整周
    public static ArrayList<DateEntity> getMonth(String date) {
        ArrayList<DateEntity> result = new ArrayList<DateEntity>();
        Calendar calendar = Calendar.getInstance();

        try {
            // parse(String) does not have to consume the whole string, so a full yyyy-MM-dd input
            // also works. The Calendar then sits on day 1 of that month at local midnight.
            Date parse = new SimpleDateFormat("yyyy-MM").parse(date);
            calendar.setTime(parse);
        } catch (ParseException e) {
            // On failure the Calendar keeps the current date and time, so the loop starts from
            // today rather than from day 1.
            e.printStackTrace();
        }

        // Day count of that month, e.g. 28 for a non-leap February; the loop emits one entry per
        // day.
        int monthSize = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= monthSize; i++) {
            DateEntity dateEntity = new DateEntity();
            dateEntity.date = calendar.get(Calendar.YEAR) + "-" + addZero(calendar.get(Calendar.MONTH) + 1) + "-" + addZero(calendar.get(Calendar.DAY_OF_MONTH));
            dateEntity.timeMillis = calendar.getTimeInMillis();
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; getWeekName and the padding
            // below both depend on that numbering.
            dateEntity.weekNum = calendar.get(Calendar.DAY_OF_WEEK);
            dateEntity.dayText = addZero(calendar.get(Calendar.DAY_OF_MONTH));
            dateEntity.weekName = getWeekName(dateEntity.weekNum);
            dateEntity.today = isToday(dateEntity.date);
            // The Calendar is advanced only after the entry's fields are read, so entry i holds
            // day i.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            result.add(dateEntity);
        }

        // Leading blank cells put day 1 under its weekday in a Sunday-first grid: a month starting
        // on Wednesday (4) gets 3 blanks.
        int beforeSize = result.get(0).weekNum - 1;
        ILog.x(" : result.get(0).weekNum = " + result.get(0).weekNum);
        for (int i = 0; i < beforeSize; i++) {
            DateEntity dateEntity = new DateEntity();
            result.add(0, dateEntity);
        }
        // The index counts the leading blanks. Only a full yyyy-MM-dd input can equal a cell's
        // date, so a yyyy-MM input never selects a cell.
        for (int i = 0; i < result.size(); i++) {
            if (date.equals(result.get(i).date)) {
                selectPosition = i;
            }
        }

        ILog.x(" : result.get(result.size()-1).weekNum = " + result.get(result.size() - 1).weekNum);
        // Trailing blanks fill the last row up to Saturday: a month ending on Thursday (5) gets 2.
        // The list size is therefore always a multiple of 7.
        int afterSize = 7 - result.get(result.size() - 1).weekNum;
        for (int i = 0; i < afterSize; i++) {
            DateEntity dateEntity = new DateEntity();
            result.add(result.size(), dateEntity);
        }
        return result;
    }

    public static String dateExtract(String date) {
        // Characters 5 to 9 of yyyy-MM-dd are MM-dd, returned as MM/dd. Input shorter than 10
        // characters throws StringIndexOutOfBoundsException.
        return date.substring(5, 10).replace("-", "/");
    }

    // 获取指定日期及之前若干天的日期（MM/dd），按时间先后排列
    public static ArrayList<String> getBeforeSomeDayDate(String date, int someDayEnd) {
        ArrayList<String> result = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();

        try {
            Date parse = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            calendar.setTime(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Builds someDayEnd + 1 entries, from date back to date minus someDayEnd; 0 yields only
        // the date itself, and a negative value yields an empty list.
        for (int i = 0; i <= someDayEnd; i++) {
            result.add(i, dateExtract(getSomeDay(date, -i)));
        }

        // The list is built newest first, so reversing it puts the oldest day first: someDayEnd 2
        // gives day-2, day-1, day.
        Collections.reverse(result);
        ILog.x("getBeforeSomeDayDate result = " + Arrays.toString(result.toArray()));
        return result;
    }

    // 获取指定日期及之前若干天的日期（yyyy-MM-dd），按时间先后排列
    public static ArrayList<String> getBeforeSomeDayDateTwo(String date, int someDayEnd) {
        ArrayList<String> result = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();

        try {
            Date parse = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            calendar.setTime(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Same walk as getBeforeSomeDayDate, but each entry keeps the full yyyy-MM-dd form.
        for (int i = 0; i <= someDayEnd; i++) {
            result.add(i, getSomeDay(date, -i));
        }

        Collections.reverse(result);
        ILog.x("getBeforeSomeDayDate result = " + Arrays.toString(result.toArray()));
        return result;
    }
    /**
     * 判断是否为今天
     *
     * @param curDate
     * @return
     */
    public static boolean isToday(String curDate) {
        // Unparseable input leaves date null, and the method answers false.
        Date date = null;
        try {
            date = dateFormat.parse(curDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null) {
            return false;
        }

        Date f = new Date();
        // Both sides are compared as formatted yyyy-MM-dd strings, so the time of day is ignored.
        String source = dateFormater.get().format(f);
        String dest = dateFormater.get().format(date);

        if (source.equals(dest)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 个位数前补零
     *
     * @param str
     * @return
     */
    public static String addZero(int str) {
        // Pads with a leading zero below 10: 7 gives "07", 12 gives "12".
        return str > 9 ? str + "" : "0" + str;
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getCurrDate() {
        // Today's date as yyyy-MM-dd in the default time zone.
        Date currentTime = new Date(System.currentTimeMillis());
        return dateFormat.format(currentTime);
    }

    /**
     * 按指定格式获取当前时间
     *
     * @return
     */
    public static String getCurrDate(String format) {
        // format must be a valid SimpleDateFormat pattern, or the constructor throws
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date currentTime = new Date(System.currentTimeMillis());
        return sdf.format(currentTime);
    }

    /*
     * 按指定格式解析后重新格式化
     */
    public static String formatDate(String s, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            // Parsing and reformatting with the same lenient pattern normalises out-of-range
            // fields, e.g. day 30 of month 02 comes back as a day in month 03.
            date = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(date);
    }

    /**
     * 将 yyyy-MM-dd 转为 yyyy年MM月dd日
     *
     * @param date
     * @return
     */
    public static String replaceToCn(String date) {
        if (date != null && date.contains("-")) {
            // Only the first two hyphens are replaced, with 年 and 月, and 日 is appended. Null or
            // hyphen-free input is returned unchanged.
            return date.replaceFirst("-", "年").replaceFirst("-", "月") + "日";
        } else {
            return date;
        }
    }

    /**
     * 去掉日期中的横杠和中文
     *
     * @param source
     * @return
     */
    public static String removeCn(String source) {
        if (source != null) {
            if (source.contains("-")) {
                source = source.replaceAll("-", "");
            }
            source = source.replaceAll("[\u4e00-\u9fa5]+", "");
        }
        return source;
    }

    public static int getDaysByYearMonth(String str_year, String str_month) {
        int year = Integer.parseInt(str_year);
        int month = Integer.parseInt(str_month);
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        // Day 1 is set before rolling, so the roll back by one wraps within the same month to its
        // last day instead of moving to the previous month. Month 2 of a leap year gives 29.
        a.set(Calendar.DATE, 1);
        // Non-numeric year or month strings make the parseInt calls above throw
        // NumberFormatException.
        a.roll(Calendar.DATE, -1);
        return a.get(Calendar.DATE);
    }

    /**
     * 获取指定日期的后几天
     *
     * @param specifiedDay
     * @return
     */
    public static String getSomeDay(String specifiedDay, int day) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(dateFormat.parse(specifiedDay));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int dayOfMonth = c.get(Calendar.DATE);
        // The lenient Calendar carries overflow into the next or previous month: day 30 plus 5 in
        // a 31-day month gives day 4 of the next month. A failed parse offsets from today instead.
        c.set(Calendar.DATE, dayOfMonth + day);

        return dateFormat.format(c.getTime());
    }

    /**
     * 获取指定日期的后几月
     *
     * @param specifiedDay
     * @return
     */
    public static String getSomeMonthDay(String specifiedDay, int month) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(dateFormat.parse(specifiedDay));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // add() clamps the day to the target month's length: day 31 plus one month into a 30-day
        // month gives day 30.
        c.add(Calendar.MONTH, month);

        return dateFormat.format(c.getTime());
    }

    /**
     * 获取传进时间前后年月
     *
     * @return
     */
    public static String getSomeYearMonthCn(String curTime, int status) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(curTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Moves by status months, negative for earlier; month 12 plus 1 rolls into month 01 of the
        // next year.
        c.add(Calendar.MONTH, status);
        return new SimpleDateFormat("yyyy年MM月").format(c.getTime());
    }

    /**
     * 获取传进时间前后年月
     *
     * @return
     */
    public static String getSomeMonthDayCn(String curTime, int status) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(curTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Same steps and yyyy年MM月 output as getSomeYearMonthCn.
        c.add(Calendar.MONTH, status);
        return new SimpleDateFormat("yyyy年MM月").format(c.getTime());
    }

    /**
     * 比较日期的月份是否是同一个月 return 返回true即相同
     *
     * @param date
     * @param date2
     * @return
     */
    public static boolean isTheSameMonth(String date, String date2) {
        Calendar c = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        try {
            c.setTime(dateFormat.parse(date));
            c2.setTime(dateFormat.parse(date2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int year1 = c.get(Calendar.YEAR);
        int year2 = c2.get(Calendar.YEAR);
        int month1 = c.get(Calendar.MONTH);
        int month2 = c2.get(Calendar.MONTH);
        // Only the year and month are compared, not the day. A string that fails to parse leaves
        // its Calendar at the current time.
        return (year1 == year2 && month1 == month2);
    }

    /**
     * 返回指定日期所在月第一天的日期
     *
     * @return
     */
    public static String getMonthFirstDate(String timeforMonth) {
        Calendar c;
        c = Calendar.getInstance();
        try {
            c.setTime(dateFormat.parse(timeforMonth));
            // Day 1 is set only when the parse succeeds; otherwise today's date is returned.
            c.set(Calendar.DAY_OF_MONTH, 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFormat.format(c.getTime());
    }

    /**
     * 返回指定日期所在月最后一天的日期
     *
     * @return
     */
    public static String getMonthLastDate(String timeforMonth) {
        Calendar c;
        c = Calendar.getInstance();
        try {
            // Starts from day 1 so that adding a month cannot overflow a short month. The lenient
            // Calendar carries month 12 into month 1 of the next year.
            c.setTime(dateFormat.parse(getMonthFirstDate(timeforMonth)));
            // 某个月的第一天 + 一个月
            c.set(Calendar.MONTH, c.get(Calendar.MONTH) + 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // One day back from the first of the next month gives the last day of the input's month.
        return getSomeDay(dateFormat.format(c.getTime()), -1);
    }

    /*
     * 将时间转换为时间戳
     */
    public static String dateToStamp(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ts = date.getTime();
        res = String.valueOf(ts);
        // Millisecond values for current times have 13 digits, so the first 10 are the epoch
        // seconds.
        return res.substring(0, 10);
    }

    /*
    设置当天开始的时间戳
     */
    public static int getTimesmorning() {

        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.HOUR_OF_DAY, 0);

        cal.set(Calendar.SECOND, 0);

        cal.set(Calendar.MINUTE, 0);

        cal.set(Calendar.MILLISECOND, 0);

        // Local midnight today in epoch seconds, narrowed to int.
        return (int) (cal.getTimeInMillis() / 1000);

    }

    /*
     * 将选中时间转换为start时间戳
     */
    public static String dateToStampStart(String s) {
        // 已包含时间部分则不处理，直接返回空串
        if (s.contains(":")) {
            return "";
        }

        // Appending a time lets the full date-time pattern parse a plain date as local midnight.
        s = s + " 00:00:00";

        ILog.x("dateToStampStart s = " + s);
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ts = date.getTime();
        res = String.valueOf(ts);
        ILog.x("dateToStampStart res = " + res);
        return res.substring(0, 10);
    }

    /*
     * 将选中时间转换为end时间戳
     */
    public static String dateToStampEnd(String s) {
        // 已包含时间部分则不处理，直接返回空串
        if (s.contains(":")) {
            return "";
        }

        // Last second of the day, so the result is 86399 above dateToStampStart on a day without a
        // clock change.
        s = s + " 23:59:59";
        ILog.x("dateToStampStart s = " + s);
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ts = date.getTime();
        res = String.valueOf(ts);
        ILog.x("dateToStampStart res = " + res);
        return res.substring(0, 10);
    }

    /*
     * 将时间戳转换为时间
     */
    public static String stampToDate(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The string is read as milliseconds since the epoch, not the 10-digit seconds the
        // dateToStamp methods return. Non-numeric text throws NumberFormatException.
        long lt = new Long(s);
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }


    /**
     * 获取星期
     *
     * @param weekNum
     * @return
     */
    public static String getWeekName(int weekNum) {
        // Maps Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, to its Chinese name. Any
        // other value gives an empty string.
        String weekName = "";
        switch (weekNum) {
            case 1:
                weekName = "星期日";
                break;
            case 2:
                weekName = "星期一";
                break;
            case 3:
                weekName = "星期二";
                break;
            case 4:
                weekName = "星期三";
                break;
            case 5:
                weekName = "星期四";
                break;
            case 6:
                weekName = "星期五";
                break;
            case 7:
                weekName = "星期六";
                break;
        }
        return weekName;
    }
}
