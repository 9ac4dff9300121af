/*
 * Static helpers that format millisecond times and compare days. Formatting and calendar fields
 * use the default time zone, except formatMinutesSeconds, which formats in UTC.
 */
package com.garvifen.mobile.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * The product is 86,400,000, which fits in an int.
     */
    public static final long MILLIS_PER_DAY = 24 * 3600 * 1000;

    public static String formatSeconds(int seconds) {
        // Turns seconds into milliseconds, so 125 gives "02:05".
        return formatMinutesSeconds(1000 * seconds);
    }

    public static String formatMinutesSeconds(long milliseconds) {
        // Formatted as a date in UTC. Minutes wrap every hour: 3,725,000 ms
        // gives "02:05".
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(milliseconds);
    }

    public static String formatTime(long milliseconds, String dateFormat) {
        // Builds a formatter per call, which keeps this usable from any thread, since
        // SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(dateFormat)
            .format(milliseconds);
    }

    /**
     * 是否是同一天
     */
    public static boolean isSameDay(Long date1, Long date2) {
        boolean isSame = false;
        if (date1 == null || date2 == null) return isSame;
        // Compares calendar-day strings in the default time zone, so 23:59 and 00:01 of the next
        // day differ. A null argument gives false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        if (sdf.format(new Date(date1)).equals(sdf.format(new Date(date2)))) {
            isSame = true;
        }
        return isSame;
    }

    public static int dayOfYearDifference(long dateMills1, long dateMills2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMills1);
        // Takes the absolute difference of the two day-of-year numbers in the default time zone;
        // for example, day 40 and day 45 give 5.
        int calendar1 = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(dateMills2);
        int calendar2 = calendar.get(Calendar.DAY_OF_YEAR);
        return Math.abs(calendar2 - calendar1);
    }

    /**
     * 计算间隔天数
     *
     * @param aTime 毫秒
     * @param bTime 毫秒
     */
    public static int daysBetween(long aTime, long bTime) {
        long aTime0 = aTime;
        long bTime0 = bTime;

        long between_days = Math.abs(aTime0 - bTime0);

        int day = (int) (between_days % MILLIS_PER_DAY);
        // Counts whole days by truncation: times 1.5 days apart (129,600,000 ms) give 1, and the
        // order of the arguments does not matter.
        return (int) (between_days / MILLIS_PER_DAY);
    }

    /**
     * 毫秒对应格式化成年月日字符串
     */
    public static String formatDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int year = calendar.get(Calendar.YEAR);
        // 0 Jan, 1  Feb, 2  Mar, 3  Apr, 4  May, 5  Jun, 6  Jul, 7  Aug, 8  Sep, 9  Oct, 10 Nov, 11 Dec
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // No zero padding is added, so 5 March 2021 gives "2021-3-5".
        return year + "-" + month + "-" + day;
    }

    //判断是否周末
    public static boolean isWeekend(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so after subtracting 1, Sunday is
        // 0 and Saturday is 6.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (6 == week || week == 0) {
            return true;
        }
        return false;
    }

    /**
     * 将日期格式转化为年
     */
    public static String extractYear(String time, String rule) {
        String year = "";
        if (time != null) {
            // Parses with the caller's pattern, then reuses the formatter with pattern yyyy. A
            // null time or unparseable text returns an empty string.
            SimpleDateFormat sf = new SimpleDateFormat(rule);
            Date d = null;
            try {
                d = sf.parse(time);
                sf.applyPattern("yyyy");
                year = sf.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return year;
    }
}
