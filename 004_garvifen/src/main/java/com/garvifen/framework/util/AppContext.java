/*
 * Holds one Context in a static field. It is set by setAppContext, read by getAppContext, and null
 * until first set.
 */
package com.garvifen.framework.util;

import android.content.Context;

/** 全局应用上下文 **/
public class AppContext {

	static Context appContext;

	public static void setAppContext(Context context) {
		appContext = context;
	}

	public static Context getAppContext() {
		return appContext;
	}

}
