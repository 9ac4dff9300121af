package com.garvifen.mobile.util;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Frees what the app holds in memory once its main screen is closed.
 */
public final class AppCleaner {

    private AppCleaner() {
    }

    public static void cleanup(Application application) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader.isInited()) {
            imageLoader.clearMemoryCache();
        }
    }
}
