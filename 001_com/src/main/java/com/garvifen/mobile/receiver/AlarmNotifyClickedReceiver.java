/*
 * Handles a click on an alarm notification by asking GarvifenAlarmManager to remove the alarm
 * views and cancel all notifications, then stopping playback on the AlarmPlayer instance.
 */
package com.garvifen.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvifen.mobile.util.AlarmPlayer;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.GarvifenAlarmManager;

public class AlarmNotifyClickedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.debug("notify", "AlarmNotifyClickedReceiver.onReceive()");
        GarvifenAlarmManager.removeAlarmViews(context);
        GarvifenAlarmManager.cancelAllNotifications(context);
        AlarmPlayer.getInstance(context).stop();
    }
}
