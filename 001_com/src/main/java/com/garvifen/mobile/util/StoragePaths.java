/*
 * Picks app storage directories, preferring external storage when it is mounted and falling back
 * to the internal cache otherwise. It also turns server-relative paths into absolute urls on the
 * host of HostConfig's back-end base url.
 */
package com.garvifen.mobile.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.garvifen.event.AppPreferences;
import com.garvifen.event.HostConfig;
import com.garvifen.mobile.App;

import java.io.File;

public class StoragePaths {

    private static AppPreferences appPreferences = null;

	public static void touchStorageDirs(Context context) {
        // The results are discarded; the external cache and files getters create the app-specific
        // directories as a side effect when they are missing.
        Environment.getExternalStorageDirectory();
        context.getExternalCacheDir();
        context.getExternalFilesDir(null);
	}

	public static String getCacheDirectory(Context context) {
		String cachePath = null;

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File cacheDir = context.getExternalCacheDir();
			cachePath = cacheDir.getAbsolutePath();
		} else {
			cachePath = context.getCacheDir().getAbsolutePath();
		}

		return cachePath;
	}

	public static String getFilesDirectory(Context context) {
		String filesPath = null;

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File dir = context.getExternalFilesDir(null);
			filesPath = dir.getAbsolutePath();
		} else {
			// The fallback is the internal cache directory, not getFilesDir, so both methods
			// return the same path when external storage is unmounted.
			filesPath = context.getCacheDir().getAbsolutePath();
		}

		return filesPath;
	}

    public static String buildAbsoluteUrl(String relativeUrl) {
        /**
         * 将url转成完成路径
         */
        String absoluteUrl = "";
        String urlPrex = "";

        // Null or empty input returns "" without touching HostConfig.
        if (TextUtils.isEmpty(relativeUrl)) {
            absoluteUrl = "";
        } else {

            if (null == appPreferences) {
                appPreferences = new AppPreferences(App.getInstance());
            }

            HostConfig hostConfig = HostConfig.getInstance(App.getInstance());

            Uri uri = Uri.parse(hostConfig.getBackEndBaseUrl());
            String host = uri.getHost();
            // Keeps the scheme, the host, and a port only when the url names one, dropping the
            // base url's path. With https, host h and port 8080, both "img/a.png" and "/img/a.png"
            // become https, "://", h:8080 and /img/a.png joined.
            String httpPrex = uri.getScheme() + "://" + host + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
            urlPrex = httpPrex;

            if (relativeUrl.startsWith("/")) {
                absoluteUrl = urlPrex + relativeUrl;
            } else {
                absoluteUrl = urlPrex + "/" + relativeUrl;
            }
        }

        return absoluteUrl;
    }
}
