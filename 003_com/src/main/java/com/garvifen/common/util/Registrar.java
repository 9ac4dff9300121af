package com.garvifen.common.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's measures: register keeps those of the showing activity's display, which the getters give (or those
 * of the context's resources before any activity registered).
 */
public class Registrar {

    private static DisplayMetrics metrics;

    public static void register(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        metrics = displayMetrics;
    }

    private static DisplayMetrics metrics(Context context) {
        return metrics != null ? metrics : context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /** The height of the screen, less the status bar unless withStatusBar. */
    public static int getScreenHeight(Context context, boolean withStatusBar) {
        int height = metrics(context).heightPixels;
        return withStatusBar ? height : height - getStatusBarHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
