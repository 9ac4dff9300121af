/*
 * Reports page lifecycle events to the statistics provider through UmsCaller. Each call builds a
 * new Builder; only setActivityName passes an argument.
 */
package com.garvifen.phoenix.ums;

import android.content.Context;

public class PageTracker {
    public static void onResume(Context context) {
        // The argument stays null here and in onPause.
        new UmsCaller.Builder(context).setMethod("onResume").execute();
    }

    public static void setActivityName(Context context, String activityName) {
        new UmsCaller.Builder(context).setMethod("setActivityName").setArgument(activityName).execute();
    }

    public static void onPause(Context context) {
        new UmsCaller.Builder(context).setMethod("onPause").execute();
    }
}
