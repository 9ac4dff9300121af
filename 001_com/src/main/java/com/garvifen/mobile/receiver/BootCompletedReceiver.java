/*
 * Restores alarms after a reboot: for any broadcast it receives, without checking the action, it
 * logs and passes the context to GarvifenAlarmManager.addAllAlarmAfterReboot2.
 */
package com.garvifen.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.GarvifenAlarmManager;

public class BootCompletedReceiver extends BroadcastReceiver {

    String tag = "boot";

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.debug(tag, "reboot BootCompletedReceiver.");
        GarvifenAlarmManager.addAllAlarmAfterReboot2(context);
    }

}
