package com.garvifen.mobile.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.List;

/**
 * 格式化数字串 脱敏处理。
 */
public class AppUtils {

    /**
     * 默认策略，将手机号 前三位，后四位，中间数字替换成*
     */
    public static String maskPhoneNumber(String number) {
        // A digit is masked only when three digits come right before it and four right after it,
        // e.g. "13812345678" becomes "138****5678". Any other character breaks the run.
        return number.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
    }

    /**
     * 保留数字串前leading位、后footer位，中间数字替换成*
     *
     * @param number        数字串。
     * @param leading       前缀位数。
     * @param footer        后缀位数。
     */
    public static String maskDigits(String number, int leading, int footer) {
        // leading and footer become regex repeat counts, so they must be non-negative. With 0 and
        // 0, every digit is masked.
        return number.replaceAll("(?<=\\d{" + leading + "})\\d(?=\\d{" + footer + "})", "*");
    }

    /**
     * 检查是否有进程名包含本应用包名的进程在运行
     */
    public static boolean isAppRunning(Context context) {
        boolean isAppRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        String MY_PKG_NAME = context.getPackageName();
        String runningPackageName = "";
        for (int i = 0; i < list.size(); i++) {
            runningPackageName = list.get(i).processName;
            AppLog.debug("rapp", "runningPackageName: " + runningPackageName);
            // contains also matches processes named like "<package>:remote".
            if (runningPackageName.contains(MY_PKG_NAME)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }

    /**
     * Registers a receiver of this app's own broadcasts. From API 33 the flag keeps other apps'
     * broadcasts of the filter's actions out; below it the plain registration stays.
     */
    public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

}
