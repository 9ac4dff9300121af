/*
 * Wraps android.util.Log: each method first checks the shared static flag enabled, then drops the
 * call when tag or msg is null or empty, and otherwise forwards to the matching Log method.
 */
package com.garvifen.mobile.util;

import android.text.TextUtils;
import android.util.Log;

public class AppLog {

    /**
     * Public and mutable, so setting it to false silences all five methods across the process at
     * once.
     */
    public static boolean enabled = true;

    public static void debug(String tag, String msg) {

        if (!enabled) {
            return;
        }
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {

        if (!enabled) {
            return;
        }
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg);
        }
    }

    public static void info(String tag, String msg) {

        if (!enabled) {
            return;
        }
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {

        if (!enabled) {
            return;
        }
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            Log.w(tag, msg);
        }
    }

    public static void println(String tag, int priority, String msg) {

        if (!enabled) {
            return;
        }
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            // priority goes straight to Log.println, so it should be one of the Log priority
            // constants such as Log.DEBUG.
            Log.println(priority, tag, msg);
        }
    }
}
