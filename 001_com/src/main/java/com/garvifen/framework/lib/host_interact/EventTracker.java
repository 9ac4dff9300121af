package com.garvifen.framework.lib.host_interact;

import android.content.Context;

import com.wbtech.ums.UmsAgent;

/**
 * Reports the framework screens' visits and events to the host's analytics.
 */
public class EventTracker {

    public static void trackResume(Context context) {
        UmsAgent.onResume(context);
    }

    public static void trackPause(Context context) {
        UmsAgent.onPause(context);
    }

    public static void track(Context context, String eventId) {
        UmsAgent.onEvent(context, eventId);
    }

    public static void sendActivityName(Context context, String activityName) {
        UmsAgent.setActivityName(activityName);
    }

    public static void trackEvent(Context context, String eventId) {
        UmsAgent.onEvent(context, eventId);
    }

    public static void trackEventWithLabel(Context context, String eventId, String label, int acc) {
        UmsAgent.onEvent(context, eventId, label, acc);
    }
}
