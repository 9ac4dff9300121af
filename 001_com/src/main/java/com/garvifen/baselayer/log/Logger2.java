/*
 * Static wrapper over android.util.Log that writes only when the global enabled switch is on and
 * both tag and message are non-empty. The shorter overloads route to debug or error.
 */
package com.garvifen.baselayer.log;

import android.text.TextUtils;
import android.util.Log;

public class Logger2 {
	private static final String TAG = "Logger2";

	/**
	 * False by default, so every call is a no-op until a caller sets it to true.
	 */
	public static boolean enabled = false;

	public static void debug(String tag, String msg) {

		// A null or empty tag or message is dropped silently instead of reaching Log.
		if (enabled && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {

			Log.d(tag, msg);

		}

	}

	public static void error(String tag, String msg) {

		if (enabled && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {

			Log.e(tag, msg);

		}

	}

	public static void info(String tag, String msg) {

		if (enabled && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {

			Log.i(tag, msg);

		}

	}

	public static void warn(String tag, String msg) {

		if (enabled && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {

			Log.w(tag, msg);

		}

	}

	public static void println(String tag, int priority, String msg) {

		if (enabled && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {

			// Log.println takes priority first, then tag, the reverse of this method's parameter
			// order.
			Log.println(priority, tag, msg);

		}

	}

	/**
	 * The callers' other names: log is debug, logError is error; the one-argument forms use the
	 * tag "Logger2".
	 */
	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void logError(String tag, String msg) {
		error(tag, msg);
	}

	public static void log(String msg) {
		debug(TAG, msg);
	}

	public static void debug(String msg) {
		debug(TAG, msg);
	}

	public static void error(String msg) {
		error(TAG, msg);
	}
}
