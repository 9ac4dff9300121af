// Stand-in for the MiPush SDK's com.xiaomi.mipush.sdk.MiPushClient. The real client registers with Xiaomi's push
// service; this one connects to nothing: it records the registration and pause state and writes them to the SDK log,
// so no push message or registration result ever arrives.
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;

public class MiPushClient {
    private static String appId;
    private static boolean paused;

    public static void registerPush(Context context, String id, String appKey) {
        appId = id;
        Logger.log("registerPush " + id + ": no push service in this build");
    }

    public static void pausePush(Context context, String category) {
        paused = true;
        Logger.log("pausePush " + category);
    }

    /** Removes the notification with that id from the status bar. */
    public static void clearNotification(Context context, int notifyId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notifyId);
        }
    }
}
