package com.garvifen.mobile.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Keeps the app's push channel running: keepAlive resumes JPush, which a stop (or a push process
 * that was killed) leaves stopped.
 */
public class KeepLiveManager {
    private static KeepLiveManager instance;
    private final Context context;

    private KeepLiveManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized KeepLiveManager getInstance2(Context context) {
        if (instance == null) {
            instance = new KeepLiveManager(context);
        }
        return instance;
    }

    public void keepAlive() {
        JPushInterface.resumePush(context);
    }
}
