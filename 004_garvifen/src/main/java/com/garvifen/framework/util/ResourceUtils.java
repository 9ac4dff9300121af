/*
 * Returns string resources through a Resources object taken once from the app context.
 */
package com.garvifen.framework.util;

import com.garvifen.framework.lib.util.AppContext;

import android.content.res.Resources;

/**
 * 获取字符串资源
 */
public class ResourceUtils {
	/**
	 * Read when the class first initializes, so the app context must already be available then.
	 */
	private static final Resources resources = AppContext.getInstance().getContext().getResources();

	public static String getString(int stringRes) {
		return resources.getString(stringRes);
	}
}
