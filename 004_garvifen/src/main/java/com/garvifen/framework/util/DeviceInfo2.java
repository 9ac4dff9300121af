/*
 * Gives model, SDK version and locale as header-ready strings, using "unknown" where the model or
 * SDK value is empty.
 */
package com.garvifen.framework.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceInfo2 {

	public static String getModel() {
		String model = Build.MODEL;
		// Spaces become underscores, so "Pixel 4" is sent as "Pixel_4".
		return !TextUtils.isEmpty(model) ? model.replace(" ", "_") : "unknown";
	}

	public static String getSdkVersion() {
		String sdkVersion = Build.VERSION.SDK;
		return TextUtils.isEmpty(sdkVersion) ? "unknown" : sdkVersion;
	}

	public static String getLocale() {
		// For example "en_US". An empty country gives "en_".
		return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
	}

}
