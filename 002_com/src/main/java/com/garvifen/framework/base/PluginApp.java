/*
 * At process start, passes the Application to ContextHolder.initial, which other code reads
 * through ContextHolder, then starts StrictModeWrapper.
 */
package com.garvifen.framework.base;

import android.app.Application;

import com.garvifen.framework.lib.utils.ContextHolder;
import com.garvifen.framework.lib.utils.StrictModeWrapper;

public class PluginApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        ContextHolder.initial(this);

        // 严苛模式
        StrictModeWrapper.init();
    }
}
