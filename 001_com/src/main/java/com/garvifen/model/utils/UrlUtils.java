/*
 * Reads the API and web base URLs from the "AppPreferences" store, falling back to UrlConstants
 * defaults when no value is saved.
 */
package com.garvifen.model.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvifen.model.config.UrlConstants;

/**
 * 对连接进行一些处理
 *
 */
public class UrlUtils {

	public static String getBaseUrl(Context context) {
		SharedPreferences settings = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
		// A saved "key_host_mobile_user_stock" value overrides UrlConstants.stockBaseUrl.
		return settings.getString("key_host_mobile_user_stock", UrlConstants.stockBaseUrl);
	}

	public static String getH5BaseUrl(Context context) {
		SharedPreferences settings = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
		return settings.getString("base_web_domain", UrlConstants.mobileBaseUrl);
	}
}
