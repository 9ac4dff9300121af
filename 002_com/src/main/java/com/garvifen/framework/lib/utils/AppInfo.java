/*
 * Reads app facts through the AppContext context: the installed version name, and the current
 * process name, which isGblficcProcess tests against two substrings.
 */
package com.garvifen.framework.lib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.framework.lib.util.AppContext;

public class AppInfo {


    private static final String GBLFICC_PROCESS_NAME = "gblficc";
    private static final String CROWDFUNDING = "crowdfunding";

    public static String getVersionName() {
        String versionName;
        try {
            PackageManager packageManager = AppContext.getInstance().getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo( AppContext.getInstance().getContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the app's own package cannot be found, callers get this version string instead of
            // an exception.
            versionName = "1.0.0" ;
        }
        return versionName ;
    }
    /**
     * 获取当前进程名称
     * @param context
     * @return
     */
    public static String getCurProcessName(Context context) {

        try {
            int pid    = android.os.Process.myPid();
            ActivityManager mActivityManage = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Finds the entry whose pid matches this process. If none matches, or anything throws
            // (including a null process list), the method returns null.
            for (ActivityManager.RunningAppProcessInfo appinfo : mActivityManage
                    .getRunningAppProcesses()) {
                if (appinfo.pid == pid) {
                    Logger2.error("processname", appinfo.processName);
                    return appinfo.processName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
    public static boolean isGblficcProcess(Context context) {
        String processName = getCurProcessName(context);
        // A null name counts as no match. Otherwise a name containing either substring anywhere,
        // such as one ending in ":gblficc", returns true.
        return processName != null && (processName.contains(GBLFICC_PROCESS_NAME) || processName.contains(CROWDFUNDING));
    }

}
