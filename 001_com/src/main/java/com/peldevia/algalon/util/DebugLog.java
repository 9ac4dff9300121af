package com.peldevia.algalon.util;

import android.util.Log;

/**
 * The SDK's debug log, under the tag "Algalon".
 */
public class DebugLog {
    private static final String TAG = "Algalon";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
