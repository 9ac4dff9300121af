/*
 * Reports facts about the running app: its version name and the name of the current process.
 * isSpecialProcess tests that name for two substrings.
 */
package com.garvifen.framework.util;

import com.garvifen.framework.lib.util.AppContext;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 获取跟当前应用相关的信息
 */
public class AppUtils {
	private static final String GBLFICC_PROCESS = "gblficc";
	private static final String CROWDFUNDING_PROCESS = "crowdfunding";

	public static String getVersionName() {
		// Fallback returned when the package manager cannot find this package.
		String version = "1.0.0";
		try {
			version =
				AppContext.getInstance().getContext().getPackageManager().getPackageInfo(AppContext.getInstance().getContext().getPackageName(),
					0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Matches this process's pid against the running processes. With no match, or with any
	 * exception, including a null process list, the result is null.
	 */
	public static String getProcessName(Context cxt) {
		int pid = android.os.Process.myPid();
		try {
			ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
				if (procInfo.pid == pid) {
					Logger.logWarn("processname", procInfo.processName);
					return procInfo.processName;
				}
			}
		} catch (Exception e) {
			// ignore
		}
		return null;
	}

	/**
	 * A name ending in ":crowdfunding", for example, matches. A null name never does.
	 */
	public static boolean isSpecialProcess(Context context) {
		String processName = AppUtils.getProcessName(context);
		return processName != null && (processName.contains(GBLFICC_PROCESS) ||
		processName.contains(CROWDFUNDING_PROCESS));
	}

}
