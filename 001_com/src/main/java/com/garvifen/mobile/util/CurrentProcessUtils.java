/*
 * Tells whether the calling process is the one named backgroundProcessName, by finding this pid
 * among ActivityManager's running processes and comparing names case-insensitively.
 */
package com.garvifen.mobile.util;

import android.app.ActivityManager;
import android.content.Context;

public class CurrentProcessUtils {

    public static boolean isCurrentProcess(Context context, String backgroundProcessName) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName.equalsIgnoreCase(backgroundProcessName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the pid is not listed or the lookup threw; both count as no match.
        return false;
    }
}
