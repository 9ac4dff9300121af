/*
 * Reads device and connection facts through the app context: permission grants, Wi-Fi state,
 * screen size, device id and SIM operator, with fallbacks when a value is missing.
 */
package com.garvifen.framework.util;

import com.garvifen.framework.lib.util.AppContext;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 提供设备相关的一些信息
 */
public class DeviceUtils {

	/**
	 * Checks the grant for this app's own package name.
	 */
	public static boolean hasPermission(String permission) {
		if (PackageManager.PERMISSION_GRANTED ==
			AppContext.getInstance().getContext().getPackageManager()
				.checkPermission(permission, AppContext.getInstance().getContext().getPackageName())) {
			return true;
		}
		return false;
	}

	/**
	 * Consults ConnectivityManager only when the INTERNET permission is granted. Returns true only
	 * if an active network exists, is available, and its type name equals "WIFI" ignoring case.
	 */
	public static boolean isWifiConnected() {
		boolean isWifiEnabled = false;
		if (DeviceUtils.hasPermission(Manifest.permission.INTERNET)) {
			ConnectivityManager connManager =
				(ConnectivityManager) AppContext.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
			isWifiEnabled =
				networkInfo != null && networkInfo.isAvailable() &&
					networkInfo.getTypeName().equalsIgnoreCase("WIFI") ? true : false;
		}
		return isWifiEnabled;
	}

	/**
	 * Height comes first, and Float.toString keeps the ".0". A 1920x1080 portrait screen gives
	 * "1920.0_1080.0". If either size is not positive, the result is "000_000".
	 */
	public static String getScreenResolution() {
		String screenResolution = "000_000";
		WindowManager wm = (WindowManager) AppContext.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		float height = metrics.heightPixels;
		float width = metrics.widthPixels;
		if (height > 0 && width > 0) {
			screenResolution = Float.toString(height) + "_" + Float.toString(width);
		}
		return screenResolution;
	}

	public static String getDeviceId(final Context context) {
		String deviceId;
		try {
			// A SecurityException, such as from a missing phone-state permission, becomes null,
			// and the method then returns "".
			deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			deviceId = null;
		}
		return TextUtils.isEmpty(deviceId) ? "" : deviceId;
	}

	/**
	 * Gives "unknown" when there is no operator code, while getDeviceId gives "" in the same
	 * case.
	 */
	public static String getSimOperator(final Context context) {
		String simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		return TextUtils.isEmpty(simOperator) ? "unknown" : simOperator;
	}

}
