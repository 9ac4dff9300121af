package com.garvifen.framework.lib.util;

/**
 * Resources of the application context.
 */
public class ResourceHelper {

    public static String getString(int resId) {
        return AppContext.getInstance().getContext().getString(resId);
    }
}
