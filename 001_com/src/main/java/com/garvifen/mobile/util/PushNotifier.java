/*
 * Shows push messages as system notifications and tracks them by msgId. One lazily created
 * instance holds the context, the NotificationManager and the counter nextNotifyId that numbers
 * each notification posted here. showNotify2 parses the message JSON, skips msgIds already flagged
 * as shown, posts in the requested style through postNotification, then records the id, the shown
 * flag and an arrival event. Ids that the JPush and MiPush SDKs give their own notifications are
 * stored through the put methods, so clearNotifications and the cancel methods can remove them;
 * every click here broadcasts to GarvifenNotifyReceiver.
 */
package com.garvifen.mobile.util;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 *   消息push统一处理类
 */
public class PushNotifier {

    public static final String LOG_TAG = "push";

    private Context context;

    /**
     * Starts at 1 and is advanced by both showPushJson and showNotify2, so their notifications do
     * not replace one another.
     */
    private int nextNotifyId = 1;

    private NotificationManager notificationManager;

    /**
     * msgId to the notification id an SDK used, filled by the put methods and read when clearing.
     */
    private HashMap<String, Integer> jpushNotifyIds = new HashMap<>();
    private HashMap<String, Integer> mipushNotifyIds = new HashMap<>();
    /**
     * msgId to the id of a notification posted by showNotify2, read by cancelCustomNotification.
     */
    private HashMap<String, Integer> postedNotifyIds = new HashMap<>();
    private HashMap<String, Boolean> shownFlags = new HashMap<>();

    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_MSG_ID = "msgId";
    public static final String KEY_URL = "url";
    public static final String KEY_NOTIFY_TYPE = "notifyType";

    public static final String KEY_SUMMARY = "summary";
    public static final String KEY_BIG_TEXT = "bigText";
    public static final String KEY_BIG_PICTURE = "bigPicture";


    public static final int NOTIFY_TYPE_TEXT = 1;
    public static final int NOTIFY_TYPE_BIG_TEXT = 2;
    public static final int NOTIFY_TYPE_BIG_PICTURE = 3;
    public static final int NOTIFY_TYPE_OTHER = 4;

    private static PushNotifier instance;

    private PushNotifier(final Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static PushNotifier getInstance(final Context context) {
        // The context from the first call is kept for the life of the instance; arguments on later
        // calls are ignored.
        if (instance == null) {
            instance = new PushNotifier(context);
        }
        return instance;
    }

    public void showPushJson(String pushStringJson) {
        String title = "";
        String content = "";
        String msgId = "";
        String url = "";
        // Parse errors are printed and leave the missing fields empty, and a notification is still
        // posted.
        try {
            JSONObject json = new JSONObject(pushStringJson);
            title = json.getString(PushNotifier.KEY_TITLE);
            content = json.getString(PushNotifier.KEY_CONTENT);
            msgId = json.getString(PushNotifier.KEY_MSG_ID);
            url = json.getString(PushNotifier.KEY_URL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(context, GarvifenNotifyReceiver.class);

        intent.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);

        // Request code 1 with no flags and no extras makes every call reuse one equal
        // PendingIntent carrying only the JPush opened action.
        PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent, 0);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pi)
                .setStyle(bigTextStyle)
                .build();
        // The post-increment posts under the current id and advances the counter in one step.
        notificationManager.notify(nextNotifyId++, notification);
    }

    public void ignoreNotify(String title, String content) {

    }

    public void showBigTextNotification(String title, String content, String summary, String bigText,String url,String msgId) {

        // Both the collapsed and the expanded text are bigText; content only appears in the log
        // line.
        NotificationCompat.BigTextStyle bingTextStyle = new NotificationCompat.BigTextStyle();
        // 使用bigText时, title, summary, bigPicture, 可以省略
        bingTextStyle.setBigContentTitle(title).bigText(bigText);

        postNotification(title, bigText, bingTextStyle, url, msgId);
        // Logged before showNotify2 increments nextNotifyId, so the logged id is the one just
        // used.
        AppLog.debug(LOG_TAG, "显示大文字格式的自定义通知,通知id: " + nextNotifyId + ",title: " + title + ",content : " + content);
    }

    /**
     * Posts a notification under nextNotifyId in the given style; its click sends url and msgId
     * to GarvifenNotifyReceiver.
     */
    private void postNotification(String title, String text, NotificationCompat.Style style, String url, String msgId) {
        Intent intent = new Intent(context, GarvifenNotifyReceiver.class);
        intent.putExtra("url", url);
        intent.putExtra("msgId", msgId);
        // Using nextNotifyId as the request code gives each notification its own PendingIntent, so
        // each click keeps its own url and msgId; FLAG_UPDATE_CURRENT refreshes the extras if a
        // request code is reused.
        PendingIntent pi = PendingIntent.getBroadcast(context, nextNotifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(style)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build();

        // The counter is not advanced here; callers must advance it, or the next post replaces
        // this notification.
        notificationManager.notify(nextNotifyId, notification);
    }


    public void showNotify2(String messageJsonStr) {
        /**
         * @字段说明
         * msgId,标识消息id,消息出现的时候上报一次送达
         * notifyType,通知栏样式. 1:普通文字样式;2:大文字样式;3:大图片样式 ;4:其他 (见PushNotifier中NOTIFY_TYPE_XXX
         * title,通知标题
         * content,通知内容
         * url,点击通知后跳转url
         * bigPicture:大图片地址,仅用于notifyType 3
         *
         */
        AppLog.debug(LOG_TAG, "showNotify(),messageJsonStr: " + messageJsonStr);

        String title = "";
        String content = "";
        String msgId = "";
        String url = "";
        String bigPicture = "";

        // Defaults to 1, the text style, when notifyType is absent or parsing fails before it is
        // read.
        int notifyType = 1;

        try {
            JSONObject json = new JSONObject(messageJsonStr);
            msgId = json.getString(KEY_MSG_ID);

            // 已经显示过? 不再显示
            if (isNotificationShown(msgId)) {
                // Reads the persisted flag, so a msgId delivered again is dropped until
                // cancelCustomNotification resets it.
                return;
            }
            notifyType = json.optInt(KEY_NOTIFY_TYPE, notifyType);
            title = json.getString(KEY_TITLE);
            url = json.getString(KEY_URL);
            content = json.getString(KEY_CONTENT);
            // Keys read with getString throw when absent, while notifyType and bigPicture fall
            // back to defaults. The catch then continues with whatever was read before the failure.
            bigPicture = json.optString(KEY_BIG_PICTURE, "");

            // Only both being empty stops here; if just one is empty, the notification still
            // shows.
            if(TextUtils.isEmpty(title) && TextUtils.isEmpty(content)){
                AppLog.debug(LOG_TAG,"推送消息标题和内容为空,直接返回,不显示空的通知 ");
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Types 1 and 2 both use the big-text style; any other value, including 4, posts nothing
        // but still falls through to the recording steps below.
        if (NOTIFY_TYPE_TEXT == notifyType) {
            showBigTextNotification(title, content, "", content,url,msgId);
        } else if (NOTIFY_TYPE_BIG_TEXT == notifyType) {
            showBigTextNotification(title, content, "", content,url,msgId);
        } else if (NOTIFY_TYPE_BIG_PICTURE == notifyType) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            // For type 3, the image at the bigPicture address is fetched through ImageLoadManager
            // before posting.
            Bitmap bitmap = ImageLoadManager.loadBitmapSync(bigPicture);
            bigPictureStyle.bigPicture(bitmap);
            postNotification(title, content, bigPictureStyle, url, msgId);
        }

        // Recorded before the increment so the map holds the id just posted: with nextNotifyId at
        // 5, the message shows as 5, msgId maps to 5, and the counter moves to 6.
        postedNotifyIds.put(msgId, nextNotifyId);
        setNotificationShown(msgId, true);

        // 自定义通知显示后上报送达
        StatisticsManager.recordEventWithCount(context, "push_message_arrival", msgId, 0);

        nextNotifyId++;

    }

    private NotificationCompat.Builder buildNotificationBuilder(String messageJsonStr) {
        /**
         * @字段说明
         * msgId,标识消息id
         * notifyType,通知栏样式. 1:普通文字样式;2:大文字样式;3:大图片样式
         * title,通知标题
         * content,通知内容
         * url,点击通知后跳转url
         *
         */
        String title = "";
        String content = "";
        String msgId = "";
        String url = "";
        try {
            JSONObject json = new JSONObject(messageJsonStr);
            title = json.getString(KEY_TITLE);
            content = json.getString(KEY_CONTENT);
            msgId = json.getString(KEY_MSG_ID);
            url = json.getString(KEY_URL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(context, GarvifenNotifyReceiver.class);
        intent.putExtra("url", url);
        intent.putExtra("msgId", msgId);
        PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent, 0);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(pi);

        return builder;
    }

    public void putJpushNotifyId(String msgId, int notifyId) {
        // A repeated msgId overwrites the earlier id.
        this.jpushNotifyIds.put(msgId, notifyId);
    }

    public void putMipushNotifyId(String msgId, int notifyId) {
        this.mipushNotifyIds.put(msgId, notifyId);
    }

    public void cancelCustomNotification(String msgId) {
        // Also clears the shown flag, so showNotify2 will display the same msgId again; the
        // postedNotifyIds entry is kept.
        if (this.postedNotifyIds.get(msgId) != null) {
            int id = this.postedNotifyIds.get(msgId);
            notificationManager.cancel(id);

            AppLog.debug(LOG_TAG, "清楚自定义通知(),msgId: " + msgId);

            setNotificationShown(msgId, false);
        }
    }

    /**
     * Unlike the cancel methods, this removes the map entries after clearing, so a second call for
     * the same msgId does nothing.
     */
    public void clearNotifications(String msgId) {

        // 取消jpush自动通知
        Integer jpushNotifyId = jpushNotifyIds.get(msgId);
        if (jpushNotifyId != null) {
            JPushInterface.clearNotificationById(context, jpushNotifyId);
            jpushNotifyIds.remove(msgId);
            AppLog.debug(LOG_TAG, "清楚 jpush SDK 自动生成的通知, ,msgId: " + msgId + ",notifyId " + jpushNotifyId);
        }

        // 取消mipush自动通知
        Integer mipushNotifyId = mipushNotifyIds.get(msgId);
        if (mipushNotifyId != null) {
            MiPushClient.clearNotification(context, mipushNotifyId);
            mipushNotifyIds.remove(msgId);
            AppLog.debug(LOG_TAG, "清楚 Mipush SDK 自动生成的通知, ,msgId: " + msgId + ",notifyId " + mipushNotifyId);
        }
    }

    public void cancelJpushNotification(String msgId) {
        // The map entry stays, so a later call clears the same id again.
        Integer notifyId = jpushNotifyIds.get(msgId);
        if (notifyId != null) {
            JPushInterface.clearNotificationById(context, notifyId);
            AppLog.debug(LOG_TAG, "notifyManager.cancel jpush notifyId " + notifyId);
        }
    }

    public void cancelMipushNotification(String msgId) {
        Integer notifyId = mipushNotifyIds.get(msgId);
        if (notifyId != null) {
            MiPushClient.clearNotification(context, notifyId);
            AppLog.debug(LOG_TAG, "notifyManager.cancel mipush notifyId " + notifyId);
        }
    }

    /**
     * 记录推送消息是否已经显示
     */
    public void setNotificationShown(String msgId, boolean showed) {
        // The msgId itself is the preference key, with no prefix.
        App.getInstance().prefs.putBoolean(msgId, showed);
        AppLog.debug(LOG_TAG, "设置自定义通知已经显示(),msgId: " + msgId + " showed: " + showed);
    }

    public boolean isNotificationShown(String msgId) {
        // Unknown msgIds read as not shown.
        boolean result = App.getInstance().prefs.getBoolean(msgId, false);
        AppLog.debug(LOG_TAG, "自定义通知,msgId: " + msgId + ",已经显示过? : " + result + ",当前进程: " + getProcessName(App.getInstance()));

        return result;
    }

    /**
     * Only feeds the log line above; returns null when no running process matches the current pid
     * or the lookup throws.
     */
    private String getProcessName(Context cxt) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : lists) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
