package com.garvifen.framework.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps for reports.
 */
public class TimeUtil {

    /** The time (epoch ms) as yyyy-MM-dd HH:mm:ss. */
    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timeMillis));
    }
}
