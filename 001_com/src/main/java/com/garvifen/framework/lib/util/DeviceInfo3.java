package com.garvifen.framework.lib.util;

import android.os.Build;

import java.util.Locale;

/**
 * Device facts sent with requests: model, OS version and language (e.g. zh-CN).
 */
public class DeviceInfo3 {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
