package com.garvifen.mobile.crowdfunding.widget;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Number and time texts of the crowdfunding screens: amounts, rates, dates, and durations in days or hours.
 */
public class Format {

    private static final long HOUR = 60L * 60 * 1000;

    /** e.g. 12,345.60 */
    public static DecimalFormat getFormat2DecimalWithSeperator() {
        return new DecimalFormat(",##0.00");
    }

    /** e.g. 12345.60 */
    public static DecimalFormat getFormat2DecimalNoSeperator() {
        return new DecimalFormat("0.00");
    }

    /** e.g. 8, 8.5, 8.25 */
    public static DecimalFormat getFormatMaxTwoPointOrNone() {
        return new DecimalFormat("0.##");
    }

    /** An amount with separators and two decimals, e.g. 1,000.00. */
    public static String getCurrency(double amount) {
        return getFormat2DecimalWithSeperator().format(amount);
    }

    /** A number text without decimals and with separators, e.g. "50000.0" gives 50,000; a text that is no number is kept. */
    public static String getDecimalFormatWithNoPoint(String number) {
        try {
            return new DecimalFormat(",##0").format(Double.parseDouble(number));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /** e.g. 2016-08-01 */
    public static String simpleDateTimeformatWithoutTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** The time left of a project opened at openTime (ms) that runs timeOut hours, in days or hours; 0 once over. */
    public static String formatHourOfOut(long openTime, int timeOut) {
        long left = openTime + timeOut * HOUR - System.currentTimeMillis();
        return formatToDayOrHours(left < 0 ? 0 : left);
    }

    /** A duration given in hours, in days or hours. */
    public static String formatToDayOrHoursFromHours(int hours) {
        return formatToDayOrHours(hours * HOUR);
    }

    /** A duration given in ms: whole days ("3天"), or hours under one day ("5小时"). */
    public static String formatToDayOrHours(long millis) {
        long hours = millis / HOUR;
        return hours >= 24 ? hours / 24 + "天" : hours + "小时";
    }
}
