/*
 * Supplies the model, SDK level and locale strings sent as request headers, with "unknown" when
 * the build fields are empty.
 */
package com.garvifen.framework.lib.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class SysInfo {
    public static String getMobileModel() {
        String ml = Build.MODEL;
        return TextUtils.isEmpty(ml) ? "unknown" : ml.replace(" ", "_");
    }

    public static String getSDKVersion() {
        String os = Build.VERSION.SDK;
        return TextUtils.isEmpty(os) ? "unknown" : os;
    }

    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        String countory = Locale.getDefault().getCountry();
        // Example: English in the United States gives "en_US". A locale with no country gives
        // "en_".
        return language + "_" + countory;
    }
}
