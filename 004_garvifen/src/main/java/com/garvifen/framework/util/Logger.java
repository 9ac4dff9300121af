/*
 * Every logging method here has an empty body, so all calls, such as those in AppUtils and
 * SslUtils, produce no output.
 */
package com.garvifen.framework.util;

/**
 * 
 * 日志服务
 * 
 */
public class Logger {

	public static void logInfo(String tag, String msg) {
	}

	public static void logVerbose(String tag, String msg) {
	}

	public static void logWarn(String tag, String msg) {
	}

	public static void logDebug(String msg) {
	}

	public static void logError(String msg) {
	}
}
