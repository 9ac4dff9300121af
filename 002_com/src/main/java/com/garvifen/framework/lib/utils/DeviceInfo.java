/*
 * Collects device and network facts for request headers and other callers: permission checks,
 * Wi-Fi detection, screen size, telephony device id, SIM operator code and a readable mobile
 * network type. Methods without a Context parameter use the AppContext context; the others use the
 * caller's. The string methods return a placeholder rather than null when the platform reports
 * nothing.
 */
package com.garvifen.framework.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.garvifen.framework.lib.util.AppContext;

public class DeviceInfo {

    public static boolean checkPermissions(String permission) {
        PackageManager packageManager = AppContext.getInstance().getContext().getPackageManager();
        // The check is made against this app's own package name, so it reports whether this app
        // holds the permission.
        return (packageManager.checkPermission(permission, AppContext.getInstance().getContext().getPackageName()) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean isNetworkTypeWifi() {
        // Without the INTERNET permission the network counts as not Wi-Fi. With it, Wi-Fi means an
        // available active network whose type name equals WIFI, ignoring case.
        if(checkPermissions("android.permission.INTERNET")) {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetInfo != null && activeNetInfo.isAvailable() && activeNetInfo.getTypeName().equalsIgnoreCase("WIFI");
        } else {
            return false;
        }
    }

    public static String getScreenSize() {
        String screenSize;
        WindowManager wManager = (WindowManager) AppContext.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wManager.getDefaultDisplay().getMetrics(dm);
        // The sizes are floats, so the text keeps a decimal part, height first: a 1080 by 1920
        // display gives "1920.0_1080.0". A zero or negative side gives "000_000".
        float width = dm.widthPixels;
        float height = dm.heightPixels;
        if(width > 0 && height > 0) {
            screenSize = height + "_" + width;
        } else {
            screenSize = "000_000";
        }
        return screenSize;
    }

    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imeistring;
        try {
            // A SecurityException, for example when READ_PHONE_STATE is not granted, and a null or
            // empty id both end as an empty string.
            imeistring = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            imeistring = null;
        }
        if(TextUtils.isEmpty(imeistring)) {
            imeistring = "";
        }
        return imeistring;
    }

    public static String getMobileService(Context context) {
        String service = "unknown";
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator returns the SIM's MCC+MNC code. When it is empty, for example with no
        // SIM, the result stays "unknown".
        String operator = telManager.getSimOperator();
        if(!TextUtils.isEmpty(operator)) {
            service = operator;
        }
        return service;
    }

    public static String getNetworkType(Context ctx) {
        // Wi-Fi is reported first. Otherwise the telephony type constant is mapped through
        // independent checks, and any constant not listed here stays "UNKNOWN".
        if(isNetworkTypeWifi()) return "WIFI";
        TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String networkType = "UNKNOWN";
        if(manager != null) {
            int type = manager.getNetworkType();
            if(type == TelephonyManager.NETWORK_TYPE_CDMA) networkType = "CDMA";
            if(type == TelephonyManager.NETWORK_TYPE_EDGE) networkType = "EDGE";
            if(type == TelephonyManager.NETWORK_TYPE_EVDO_0) networkType = "EVDO_0";
            if(type == TelephonyManager.NETWORK_TYPE_EVDO_A) networkType = "EVDO_A";
            if(type == TelephonyManager.NETWORK_TYPE_GPRS) networkType = "GPRS";
            if(type == TelephonyManager.NETWORK_TYPE_HSDPA) networkType = "HSDPA";
            if(type == TelephonyManager.NETWORK_TYPE_HSPA) networkType = "HSPA";
            if(type == TelephonyManager.NETWORK_TYPE_HSUPA) networkType = "HSUPA";
            if(type == TelephonyManager.NETWORK_TYPE_UMTS) networkType = "UMTS";
            if(type == TelephonyManager.NETWORK_TYPE_UNKNOWN) networkType = "UNKNOWN";
            if(type == TelephonyManager.NETWORK_TYPE_1xRTT) networkType = "1xRTT";
            if(type == TelephonyManager.NETWORK_TYPE_IDEN) networkType = "iDen";
            if(type == TelephonyManager.NETWORK_TYPE_EVDO_B) networkType = "EVDO_B";
            if(type == TelephonyManager.NETWORK_TYPE_LTE) networkType = "LTE";
            if(type == TelephonyManager.NETWORK_TYPE_EHRPD) networkType = "eHRPD";
            if(type == TelephonyManager.NETWORK_TYPE_HSPAP) networkType = "HSPA+";
            if(type == TelephonyManager.NETWORK_TYPE_GSM) networkType = "GSM";
        }
        return networkType;
    }
}
