package com.garvifen.mobile.util.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Facts about the device's screen.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The screen's size and density. */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
