package com.garvifen.mobile.transfer;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.garvifen.mobile.App;

/**
 * Sends actions between the app's screens and views, inside the app only (a local broadcast).
 */
public class DataTransferManager {
    public static final String EXTRA_REQUEST_CODE = "requestCode";

    private LocalBroadcastManager broadcastManager() {
        return LocalBroadcastManager.getInstance(App.getInstance());
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver != null && filter != null) {
            broadcastManager().registerReceiver(receiver, filter);
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        register(receiver, filter);
    }

    public void unregister(BroadcastReceiver receiver) {
        if (receiver != null) {
            broadcastManager().unregisterReceiver(receiver);
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        unregister(receiver);
    }

    public void sendAction(String action) {
        sendAction(action, -1, null);
    }

    public void sendAction(String action, int requestCode, Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        broadcastManager().sendBroadcast(intent);
    }

    public void sendTransfer(String action) {
        sendAction(action);
    }

    public void dispatchAction(String action) {
        sendAction(action);
    }
}
