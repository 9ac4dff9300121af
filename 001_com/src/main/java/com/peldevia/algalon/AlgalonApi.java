package com.peldevia.algalon;

import android.util.Log;

import java.util.Map;

import com.peldevia.algalon.window.ConfigProvider;

public class AlgalonApi {
    public static void flush() {

    }

    public static void shutdown() {

    }

    public static void reset() {

    }

    public static void track(String eventName) {
        // Same as trackWithParams with no map, so the event is sent without a "data" field.
        trackWithParams(eventName, null);
    }

    public static void trackWithParams(String eventName, Map<String, String> params) {
        AlgalonCore.sendCustomEvent(eventName, params);
    }

    public static void start() {
        // Install errors are only logged, so the host app keeps starting even if install fails.
        try {
            AlgalonCore.install();
        }catch (Exception e) {
            Log.e("Algalon", e.getMessage());
        }
    }

    /**
     * AlgalonSdk.init reads this, so set it before start() for its values to apply.
     */
    private static ConfigProvider configProvider = null;

    public static void setConfigProvider(ConfigProvider provider) {
        configProvider = provider;
    }

    public static ConfigProvider getConfigProvider() {
        return configProvider;
    }
}
