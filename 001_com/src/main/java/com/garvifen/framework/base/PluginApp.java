/*
 * Application subclass whose onCreate initialises the AppContext singleton with this application
 * right after super.onCreate, then calls Noop.doNothing.
 */
package com.garvifen.framework.base;

import android.app.Application;

import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.framework.lib.util.Noop;

public class PluginApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // init app context
        AppContext.getInstance().init(this);
        Noop.doNothing();

    }
}
