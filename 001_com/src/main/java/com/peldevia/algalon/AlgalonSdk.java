package com.peldevia.algalon;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

import com.peldevia.algalon.model.DeviceInfo2;
import com.peldevia.algalon.update.UpdateMode;
import com.peldevia.algalon.window.ConfigProvider;

/**
 * Holds process-wide settings and the single DeviceInfo2 that every upload reports. Settings are
 * plain statics, and init must run before the first EventBatch is built, because the batch reads
 * deviceInfo.
 */
public class AlgalonSdk {
    public static DeviceInfo2 deviceInfo;
    public static boolean enabled = true;
    public static String reportUrl = "https://mobstat.example/own/stat/collection";
    public static UpdateMode sendMode = UpdateMode.POLLING;
    public static int retryCount = 5;
    public static long pollIntervalSeconds = 10L;

    public static void init(Context context) {
        deviceInfo = new DeviceInfo2();
        deviceInfo.setOsVersion(Build.VERSION.RELEASE == null ? "UNKNOWN"
                : Build.VERSION.RELEASE);
        deviceInfo.setDeviceId(Build.ID);
        deviceInfo.setDeviceModel((Build.MODEL == null ? "UNKNOWN" : Build.MODEL));

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        deviceInfo.setScreenSize(metrics.widthPixels, metrics.heightPixels);

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            deviceInfo.setAppVersion(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 设置中国运营商
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator returns the SIM's MCC+MNC numeric string. When it is empty, the carrier
        // stays "" and the lookup below is skipped.
        String numeric = tm.getSimOperator();
        Map<String, String> carrierMap = new HashMap<>();
        // Every carrier name in this table starts with a space, and that space is sent as part of
        // the value.
        carrierMap.put("46000", " 中国移动");
        carrierMap.put("46002", " 中国移动");
        carrierMap.put("46007", " 中国移动");
        carrierMap.put("46008", " 中国移动");
        carrierMap.put("46001", " 中国联通");
        carrierMap.put("46006", " 中国联通");
        carrierMap.put("46009", " 中国联通");
        carrierMap.put("46003", " 中国电信");
        carrierMap.put("46005", " 中国电信");
        carrierMap.put("46011", " 中国电信");

        // This replaces the Build.ID set above when the telephony value can be read.
        try {
            deviceInfo.setDeviceId(tm.getDeviceId());
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(numeric)) {
            if (carrierMap.containsKey(numeric)) {
                deviceInfo.setCarrier(carrierMap.get(numeric));
            } else {
                deviceInfo.setCarrier("其他");
            }
        }

        // Without a provider, the static defaults above stay in force. The base ConfigProvider
        // returns these same statics, so only a subclass or the report URL lookup changes them.
        ConfigProvider provider = AlgalonApi.getConfigProvider();
        if (provider != null) {
            enabled = provider.isEnabled();
            retryCount = provider.getRetryCount();
            pollIntervalSeconds = provider.getPollIntervalSeconds();
            reportUrl = provider.fetchReportUrl(context);
        }
    }

    public static String getUserId() {
        ConfigProvider config = AlgalonApi.getConfigProvider();
        if (config != null) {
            return config.getUserId();
        } else {
            return null;
        }
    }
}
