/*
 * Reads and writes single values in a named SharedPreferences file opened in private mode, with
 * the file chosen on each call. Writes use apply(), which updates the in-memory copy at once and
 * saves to disk in the background, so a read right after a put sees the new value.
 */
package com.garvifen.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

  private static SharedPreferences.Editor getEditor(Context context, String sharedPreferencesName) {
    SharedPreferences sharedPreferences =
        context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    return sharedPreferences.edit();
  }

  public static String getString(Context context, String sharedPreferencesName, String key) {
    SharedPreferences sharedPreferences =
        context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    // A missing key returns "" rather than null.
    return sharedPreferences.getString(key, "");
  }

  public static void putString(Context context, String sharedPreferencesName, String key,
      String value) {
    getEditor(context, sharedPreferencesName).putString(key, value).apply();
  }

  public static void putBoolean(Context context, String sharedPreferencesName, String key,
      boolean value) {
    getEditor(context, sharedPreferencesName).putBoolean(key, value).apply();
  }

}
