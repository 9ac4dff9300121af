package com.garvifen.phoenix.prefs;

import android.content.Context;

import com.garvifen.phoenix.ums.UmsCaller;

/**
 * Sends the part's events to the host's statistics provider (UmsCaller); failures are silent.
 */
public class Analytics {

    public static void onEvent(Context context, String eventId) {
        new UmsCaller.Builder(context).setMethod("onEvent").setArgument(eventId).execute();
    }

    public static void onEvent(Context context, String eventId, String label) {
        onEventWithLabel(context, eventId, label);
    }

    public static void onEventWithLabel(Context context, String eventId, String label) {
        new UmsCaller.Builder(context).setMethod("onEventWithLabel").setArgument(eventId + "," + label).execute();
    }

    public static void trackEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackEvent(Context context, String eventId, String label) {
        onEventWithLabel(context, eventId, label);
    }
}
