package com.peldevia.algalon.persistent;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldevia.algalon.AppContext;

/**
 * The SDK's counters and times that outlive the process (launch and active counts, the last active
 * time), kept in the preferences file "algalon_persistent". Setters write in the background; flush
 * writes what is pending at once.
 */
public class PersistentStore {
    private static final String PREFS = "algalon_persistent";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_ACTIVE_COUNT = "active_count";
    private static final String KEY_LAST_ACTIVE_TIME = "last_active_time";
    private static SharedPreferences.Editor pending;

    private static SharedPreferences prefs() {
        return AppContext.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static synchronized void put(String key, long value) {
        if (pending == null) {
            pending = prefs().edit();
        }
        pending.putLong(key, value);
        pending.apply();
    }

    public static synchronized void flush() {
        if (pending != null) {
            pending.commit();
            pending = null;
        }
    }

    public static long getLaunchCount() {
        return prefs().getLong(KEY_LAUNCH_COUNT, 0);
    }

    public static void setLaunchCount(long count) {
        put(KEY_LAUNCH_COUNT, count);
    }

    public static long getActiveCount() {
        return prefs().getLong(KEY_ACTIVE_COUNT, 0);
    }

    public static void setActiveCount(long count) {
        put(KEY_ACTIVE_COUNT, count);
    }

    public static long getLastActiveTime() {
        return prefs().getLong(KEY_LAST_ACTIVE_TIME, 0);
    }

    public static void setLastActiveTime(long time) {
        put(KEY_LAST_ACTIVE_TIME, time);
    }
}
