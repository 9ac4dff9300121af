/*
 * Detects the system build from properties and caches the results in public static fields.
 * isMiui() reads build.prop under the system root once, guarded by checked, and is true if any of
 * three ro.miui keys is present. getMiuiVersionCode() runs getprop and parses its first output
 * line, keeping -1 until a parse succeeds.
 */
package com.garvifen.common.toast.miui;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public final class MiuiHelper {

	public static boolean checked = false;

	public static boolean miui = false;

	public static int versionCode = -1;

	private static String getSystemProperty(String propName) {
		String line = null;
		BufferedReader input = null;
		try {
			// Only the first line of the getprop output is read; an IOException yields null.
			Process p = Runtime.getRuntime().exec((new StringBuilder()).append("getprop ").append(propName).toString());
			input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			line = input.readLine();
			input.close();
		} catch (IOException ex) {
			line = null;
		} finally {
			if (input != null)
				try {
					input.close();
				} catch (IOException e) {
				}
		}
		return line;
	}

	public static boolean isMiui() {
		try {
			if (!checked) {
				// Set before the read, so a failed read is never retried and miui stays false.
				checked = true;
				Properties properties = new Properties();
				FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(),
						"build.prop"));
				try {
					properties.load(in);
				} finally {
					in.close();
				}
				miui = properties.getProperty("ro.miui.ui.version.code", null) != null
						|| properties.getProperty("ro.miui.ui.version.name", null) != null
						|| properties.getProperty("ro.miui.internal.storage", null) != null;

			}
		} catch (Exception e) {
		}
		return miui;
	}

	public static int getMiuiVersionCode() {
		if (versionCode < 0) {
			try {
				// A null or non-numeric result throws and is swallowed, so versionCode stays -1
				// and the next call tries again.
				versionCode = Integer.parseInt(getSystemProperty("ro.miui.ui.version.code"));
			} catch (Exception ex) {
				// ignore
			}
		}
		return versionCode;
	}
}
