/*
 * At startup, registers this application as the shared context in AppContext, then calls
 * Reserved.ensureInit, in that order.
 */
package com.garvifen.framework.base;

import android.app.Application;

import com.garvifen.framework.util.AppContext;
import com.garvifen.framework.util.Reserved;

public class PluginApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setAppContext(this);
        Reserved.ensureInit();
    }
}
