package com.garvifen.common.util;

import android.util.Log;

/**
 * Debug log of the common widgets: the message, formatted with its arguments when there are any.
 */
public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(Object msg, Object... args) {
        String text = String.valueOf(msg);
        if (args != null && args.length > 0) {
            text = String.format(text, args);
        }
        Log.d(TAG, text);
    }
}
