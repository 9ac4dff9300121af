package com.garvifen.common.util;

/**
 * Puts a pushed quote's time ("MM-dd HH:mm:ss") into the time text that the detail screen shows
 * ("<trade status> MM-dd HH:mm:ss <time zone>"), keeping its status and time zone.
 */
public class TimeTextJoiner {

    public static String join(String text, String time) {
        String[] parts = text == null ? new String[0] : text.trim().split(" ");
        if (parts.length < 4) {
            return time;
        }
        return parts[0] + " " + time + " " + parts[parts.length - 1];
    }
}
