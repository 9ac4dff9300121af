package com.garvifen.framework.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Facts about the running build.
 */
public class DeviceUtil {

    /** True for a debuggable build of the application. */
    public static boolean isDebugMode() {
        Context context = AppContext.getInstance().getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
