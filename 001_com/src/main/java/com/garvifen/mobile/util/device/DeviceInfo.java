package com.garvifen.mobile.util.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garvifen.mobile.util.ClientInfo;

/**
 * Facts about the device and the app that a web page may ask for.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The Android release, e.g. "7.1.2". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /** The id the app reports for this device (the same as in its request headers). */
    public static String getDeviceId(Context context) {
        return ClientInfo.getInstance().getDeviceId2();
    }
}
