package com.garvifen.framework.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The application's version.
 */
public class AppVersionUtil {

    /** The versionName of the package, or "" when it cannot be read. */
    public static String getVersionName() {
        Context context = AppContext.getInstance().getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
