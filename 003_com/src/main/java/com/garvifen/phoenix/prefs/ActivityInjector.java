package com.garvifen.phoenix.prefs;

import android.app.Activity;

import com.garvifen.mobile.common.SecurePrefs;

/**
 * Takes into each opening screen the host's stock preference (Settings: rising prices red, the default, or green),
 * which StockColors reads.
 */
public class ActivityInjector {

    private static boolean riseRed = true;

    public static void inject(Activity activity) {
        riseRed = SecurePrefs.getInstance(activity).getBoolean("is_red_rise", true);
    }

    public static boolean isRiseRed() {
        return riseRed;
    }
}
