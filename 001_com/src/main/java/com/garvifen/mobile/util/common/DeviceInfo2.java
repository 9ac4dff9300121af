package com.garvifen.mobile.util.common;

import java.util.Locale;

/**
 * Device facts sent in request headers.
 */
public final class DeviceInfo2 {

    private DeviceInfo2() {
    }

    /** The value of the language header: the device language, e.g. "zh_CN". */
    public static String getHeaderValue() {
        return Locale.getDefault().toString();
    }
}
