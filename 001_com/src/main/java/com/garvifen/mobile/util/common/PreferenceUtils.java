/*
 * Reads and writes single string and boolean entries in a named private SharedPreferences file.
 * Each call looks the file up by name, and writes go through apply, which updates the in-memory
 * values at once and saves to disk in the background.
 */
package com.garvifen.mobile.util.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private static SharedPreferences.Editor getEditor(Context context, String prefName) {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return prefs.edit();
    }

    public static void putStringPref(Context context, String preferenceName, String propertyName, String value) {
        getEditor(context, preferenceName).putString(propertyName, value).apply();
    }

    /**
     * Missing keys read as "" here and as false in getBooleanPref, so an unset entry looks the
     * same as a stored empty string or false.
     */
    public static String getStringPref(Context context, String perferenceName, String propertyName) {
        SharedPreferences prefs = context.getSharedPreferences(perferenceName, Context.MODE_PRIVATE);
        return prefs.getString(propertyName, "");
    }

    public static boolean getBooleanPref(Context context, String perferenceName, String propertyName) {
        SharedPreferences prefs = context.getSharedPreferences(perferenceName, Context.MODE_PRIVATE);
        return prefs.getBoolean(propertyName, false);
    }

    public static void putBooleanPref(Context context, String preferenceName, String propertyName, boolean value) {
        getEditor(context, preferenceName).putBoolean(propertyName, value).apply();
    }

}
