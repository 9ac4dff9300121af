/*
 * Wraps SimpleDateFormat, building a new formatter on every call. format renders epoch millis in
 * the default zone or GMT-4, reformatDate parses with one pattern and writes with another, and the
 * parse methods return epoch millis. Failures come back as an empty string or 0, never as
 * exceptions.
 */
package com.garvifen.common.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    public static String format(String formatType, long millis) {
        // Uses the device's current default time zone.
        return format(formatType, millis, TimeZone.getDefault());
    }

    @SuppressLint("SimpleDateFormat")
    public static String format(String formatType, long millis, TimeZone tz) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        sdf.setTimeZone(tz);
        return sdf.format(new Date(millis));
    }

    public static String reformatDate(String formatType, String date) {
        // The source pattern defaults to a compact 14-digit year-to-second form such as
        // "yyyyMMddHHmmss" text.
        return reformatDate(formatType, date, "yyyyMMddHHmmss");
    }

    @SuppressLint("SimpleDateFormat")
    public static String reformatDate(String targetFormatType, String targetDate, String sourceFormatType) {
        SimpleDateFormat targetSdf = new SimpleDateFormat(targetFormatType);
        SimpleDateFormat sourceSdf = new SimpleDateFormat(sourceFormatType);

        // Returned unchanged when parsing fails, so callers get "" rather than an exception.
        String formatDateStr = "";

        try {
            Date transferDate = sourceSdf.parse(targetDate);
            formatDateStr = targetSdf.format(transferDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatDateStr;
    }

    @SuppressLint("SimpleDateFormat")
    public static long parseDate(String fmt, String date) {
        // Parses in the default time zone; a failure yields 0, which looks the same as the epoch
        // instant.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fmt);
        Date parse = null;
        try {
            parse = simpleDateFormat.parse(date);
        } catch (Exception e) {

        }
        return parse == null ? 0 : parse.getTime();
    }

    public static String formatGmtMinus4(String formatType, long millis) {
        return format(formatType, millis, TimeZone.getTimeZone("GMT-4"));
    }

    @SuppressLint("SimpleDateFormat")
    public static long parseTimestamp(String fmt, long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fmt);
        Date parse = null;
        try {
            // The number is written as decimal digits and parsed with fmt, not used as epoch
            // millis, so fmt must describe those digits, e.g. "yyyyMMdd" for an eight-digit value.
            parse = simpleDateFormat.parse(String.valueOf(timestamp));
        } catch (Exception e) {

        }
        return parse == null ? 0 : parse.getTime();
    }
}
