package com.garvifen.framework.lib.util;

import com.garvifen.event.AppPreferences;

/**
 * Configuration values (keys in AppConstants.ConfigKeys, such as host_server), read from the app's
 * preferences; a key never stored reads as "".
 */
public final class ConfigHelper {

    private ConfigHelper() {
    }

    public static String getConfig(String key) {
        return new AppPreferences(AppContext.getInstance().getContext()).getString(key);
    }
}
