package com.garvifen.framework.lib.host_interact;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Hands the parts' analytics events to the host's analytics provider (ipc/UmsProvider), by the method names it answers.
 */
public class UmsProviderUtils {
    private static final Uri URI = Uri.parse("content://com.garvifen.ums.provider");

    public static void onEvent(Context context, String eventId) {
        Bundle extras = new Bundle();
        extras.putString("event_id", eventId);
        context.getContentResolver().call(URI, "onEvent_2", null, extras);
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
        Bundle extras = new Bundle();
        extras.putString("event_id", eventId);
        extras.putString("label", label);
        extras.putInt("acc", acc);
        context.getContentResolver().call(URI, "onEvent_4", null, extras);
    }

    public static void onEvent(Context context, String eventId, String label, int acc, float value, String message) {
        Bundle extras = new Bundle();
        extras.putString("event_id", eventId);
        extras.putString("label", label);
        extras.putInt("acc", acc);
        extras.putInt("facc", (int) value);
        extras.putString("traceId", message);
        context.getContentResolver().call(URI, "onEvent_6", null, extras);
    }
}
