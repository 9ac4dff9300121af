// Stand-in for the Cobub UMS analytics SDK's com.wbtech.ums.UmsAgent. The real agent batches page views, events and
// client data and posts them to the analytics server; this one writes them to the log and sends nothing over the
// network.
package com.wbtech.ums;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class UmsAgent {
    private static final String TAG = "UmsAgent";
    private static String baseUrl;
    private static String activityName;
    private static String parameter;
    private static String userIdentifier;
    private static int reportPolicy;
    private static boolean isFirst;
    private static boolean catchErrors;
    private static String sessionId = UUID.randomUUID().toString();
    private static int seq;

    private static synchronized void record(String kind, Object... values) {
        StringBuilder sb = new StringBuilder(kind);
        for (Object value : values) {
            sb.append('|').append(value);
        }
        seq++;
        Log.d(TAG, sb.toString());
    }

    public static void onEvent(Context context, String eventId) {
        record("event", eventId);
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
        record("event", eventId, label, acc);
    }

    public static void onEvent(Context context, String eventId, String label, String message) {
        record("event", eventId, label, message);
    }

    public static void onEvent(Context context, String eventId, String label, int acc, String value) {
        record("event", eventId, label, acc, value);
    }

    public static void onEvent(Context context, String eventId, String label, int acc, float value, String message) {
        record("event", eventId, label, acc, value, message);
    }

    public static void onResume(Context context) {
        record("resume", activityName != null || context == null ? activityName : context.getClass().getSimpleName(), parameter);
    }

    public static void onPause(Context context) {
        record("pause", activityName != null || context == null ? activityName : context.getClass().getSimpleName());
    }

    public static void setActivityName(String name) {
        activityName = name;
    }

    public static void setParameter(String value) {
        parameter = value;
    }

    public static void setBaseURL(String url) {
        baseUrl = url;
    }

    public static void setDefaultReportPolicy(Context context, int policy) {
        reportPolicy = policy;
    }

    public static void setIsFirst(boolean first) {
        isFirst = first;
    }

    public static void onError(Context context) {
        catchErrors = true;
    }

    public static void bindUserIdentifier(Context context, String identifier) {
        userIdentifier = identifier;
        record("user", identifier);
    }

    public static void postClientData(Context context) {
        record("client", context.getPackageName(), userIdentifier);
    }

    public static void setH5PrevInfo(String h5Session, int h5Seq, String h5Channel, String h5ChannelCode, String h5ChannelTime) {
        record("h5prev", h5Session, h5Seq, h5Channel, h5ChannelCode, h5ChannelTime);
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static synchronized int getSeq() {
        return seq;
    }
}
