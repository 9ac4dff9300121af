/*
 * Dispatches JPush broadcasts by action. It stores the registration id in SecurePrefs and replaces
 * a pass-through message with the app's own notification. For a delivered JPush notification it
 * records the id and cancels the custom and MiPush copies of the same message. A tapped
 * notification or rich push opens a page through PushManager. The JSON extras are parsed once at
 * the top, so url and msgId are ready before any branch runs.
 */
package com.garvifen.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.manager.PushManager;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.PushNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * SecurePrefs key under which the JPush registration id is written; reading the id back needs
     * the same key.
     */
    public static final String JPUSH_KEY_SP = "jpushKey";

    String tag = "push";

    /**
     * Kept on the instance so every action branch can use the msgId parsed from the extras; it
     * keeps its earlier value when the extras have none or fail to parse.
     */
    String msgId;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String jsonStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String url = null;
        if (jsonStr != null) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                // url is read before msgId, so a payload that lacks msgId still yields its url;
                // getString throws on a missing key, which lands in the catch.
                url = json.optString("url", null);
                msgId = json.getString("msgId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        int notifyId;

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {   // 极光注册

            String id = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            AppLog.debug(tag, "ACTION_REGISTRATION_ID, id: " + id);
            SecurePrefs.getInstance(context).putString(JPUSH_KEY_SP, id);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) { // 透传 - 极光
            notifyId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

            //清除sdk自动生成的通知
            PushNotifier.getInstance(context).clearNotifications(msgId);
            AppLog.debug(tag, "[极光推送 透传消息送达] msgId: " + msgId + ",notifyId: " + notifyId + ",清楚sdk自动生成的notify,显示自定义notify");

            // The SDK's own notification for this msgId was cleared first, and the custom one is
            // built from the whole extras JSON string, not just the parsed fields.
            PushNotifier.getInstance(context).showNotify2(jsonStr);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {  // 广播 - 极光
            notifyId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            AppLog.debug(tag, "[极光推送 广播消息送达] ,msgId : " + msgId + ",notifyId: " + notifyId + ",清楚自定义通知和小米sdk通知,显示极光sdk通知");
            // The JPush notification id is stored under msgId before the custom and MiPush
            // notifications for that msgId are cancelled, so when one message comes through both
            // channels the JPush copy is the one kept.
            PushNotifier.getInstance(context).putJpushNotifyId(msgId, notifyId);


            PushNotifier.getInstance(context).cancelCustomNotification(msgId);
            PushNotifier.getInstance(context).cancelMipushNotification(msgId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {  // 点击 - 极光
            // A notification without a url opens "/main"; for example extras of {"msgId":"7"}
            // route to /main.
            if (url == null) url = "/main";
            PushManager.getInstance(context).openGesturePage(context, url);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            // Here url is read with getString, so a payload without url throws, is caught, and
            // nothing is opened; there is no "/main" fallback on this path.
            String jsonExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (jsonExtra != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonExtra);
                    String route = jsonObject.getString("url");
                    PushManager.getInstance(context).openGesturePage(context, route);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        } else {
            AppLog.debug(tag, "Unhandled intent - " + intent.getAction());
        }
    }


}
