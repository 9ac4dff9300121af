package com.garvifen.framework.lib.util;

/**
 * Value conversions for reports.
 */
public class ConvertUtil {

    public static String fromLong(long value) {
        return String.valueOf(value);
    }
}
