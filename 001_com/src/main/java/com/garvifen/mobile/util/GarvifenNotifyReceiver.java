package com.garvifen.mobile.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garvifen.mobile.manager.PushManager;

/**
 * Receives the taps on the notifications PushNotifier shows: opens the page of the "url" extra
 * (the main page when there is none) behind the gesture lock, as a tap on a JPush notification
 * does.
 */
public class GarvifenNotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            url = "/main";
        }
        PushManager.getInstance(context).openGesturePage(context, url);
    }
}
