// Stand-in for Weex's com.taobao.weex.utils.WXLogUtils: error lines go to the Android log.
package com.taobao.weex.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class WXLogUtils {
    private static final String TAG = "weex";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, Throwable e) {
        Log.e(TAG, tag, e);
    }

    public static String getStackTrace(Throwable e) {
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
