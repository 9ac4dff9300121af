package com.peldevia.algalon.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id for this device: the system's ANDROID_ID, or, where there is none, a random id made
 * once and kept in the SDK's preferences.
 */
public class DeviceIdHelper {
    private static final String PREFS = "algalon_device";
    private static final String KEY_DEVICE_ID = "device_id";

    public static String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        synchronized (DeviceIdHelper.class) {
            id = prefs.getString(KEY_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_DEVICE_ID, id).commit();
            }
        }
        return id;
    }
}
