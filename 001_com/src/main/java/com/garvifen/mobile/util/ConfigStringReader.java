package com.garvifen.mobile.util;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Reads the configuration string (JSON) that a channel build writes into the comment of the
 * installed APK.
 */
public final class ConfigStringReader {

    private ConfigStringReader() {
    }

    /**
     * @return the APK's comment, or "" when the APK has none or cannot be read.
     */
    public static String readConfigString(Context context) {
        String apkPath = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return "";
        }
        ZipFile apk = null;
        try {
            apk = new ZipFile(apkPath);
            String comment = apk.getComment();
            return comment == null ? "" : comment.trim();
        } catch (IOException e) {
            return "";
        } finally {
            if (apk != null) {
                try {
                    apk.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }
    }
}
