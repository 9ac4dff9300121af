// Stand-in for the plug-in framework's com.melratec.fairy.core.PluginLoader. The real framework loads each part's
// APK into the host at run time; here all parts are compiled into the one program, so the loader only keeps the
// host application that the other plug-in classes work with.
package com.melratec.fairy.core;

import android.app.Application;
import android.content.Context;

public class PluginLoader {
    private static Application application;

    public static synchronized void initLoader(Application app) {
        if (application == null) {
            application = app;
        }
    }

    public static Application getApplication() {
        return application;
    }

    /** The real loader swaps in a context that resolves the parts' receivers; the parts' classes are the host's here. */
    public static Context fixBaseContextForReceiver(Context superApplicationContext) {
        return superApplicationContext;
    }
}
