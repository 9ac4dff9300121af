/*
 * An Application whose getBaseContext result is always passed through
 * PluginLoader.fixBaseContextForReceiver first.
 */
package com.melratec.fairy.core;

import android.app.Application;
import android.content.Context;

public class PluginApplication extends Application {

    @Override
    public Context getBaseContext() {
        return PluginLoader.fixBaseContextForReceiver(super.getBaseContext());
    }

}
