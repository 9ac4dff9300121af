package com.garvifen.framework.lib.host_interact;

import android.content.Context;

import com.wbtech.ums.UmsAgent;

/**
 * Hands the parts' analytics events to the host's analytics agent (the parts run in the host's process here).
 */
public class UmsProviderUtils {

    public static void onEvent(Context context, String eventId) {
        UmsAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
        UmsAgent.onEvent(context, eventId, label, acc);
    }

    public static void onEvent(Context context, String eventId, String label, int acc, float value, String message) {
        UmsAgent.onEvent(context, eventId, label, acc, value, message);
    }
}
