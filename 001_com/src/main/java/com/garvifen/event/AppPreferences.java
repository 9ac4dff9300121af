package com.garvifen.event;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's general settings file ("AppPreferences"), read and written as plain values.
 */
public class AppPreferences {

    private static final String APP_SHARED_PREFS = AppPreferences.class.getSimpleName();

    private final SharedPreferences sharedPrefs;

    public AppPreferences(Context context) {
        this.sharedPrefs = context.getApplicationContext().getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return sharedPrefs;
    }

    public SharedPreferences getSharedPreferences() {
        return getPreferences();
    }

    public long getLong(String key) {
        return sharedPrefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        sharedPrefs.edit().putLong(key, value).commit();
    }

    public String getString(String key) {
        return sharedPrefs.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sharedPrefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sharedPrefs.edit().putString(key, value).commit();
    }
}
