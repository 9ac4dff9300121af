/*
 * Watches connectivity broadcasts and reports the current network. It logs Wi-Fi if that is
 * available, otherwise mobile data, and when neither is available it shows a long toast asking the
 * user to connect. The ConnectivityManager field is injected, and Receiver_ sets it before
 * onReceive runs.
 */
package com.garvifen.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.garvifen.mobile.util.AppLog;

import org.androidannotations.annotations.EReceiver;
import org.androidannotations.annotations.SystemService;

@EReceiver
public class Receiver extends BroadcastReceiver {

    public static final String TAG = Receiver.class.getSimpleName();

    @SystemService
    ConnectivityManager connectivityManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only CONNECTIVITY_ACTION triggers the check; any other action is ignored.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
            checkNetworkState(context);
    }

    public void checkNetworkState(Context context) {
        AppLog.debug(TAG, "网络状态已经改变");
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // a device without wifi or mobile data has no info for that type
        if (wifiNetworkInfo != null && wifiNetworkInfo.isAvailable()) {
            // Reached whenever Wi-Fi is available, even if mobile data is too, since Wi-Fi is
            // tested first.
            AppLog.debug(TAG, "wifi network connected");
        } else if (mobileNetworkInfo != null && mobileNetworkInfo.isAvailable()) {
            AppLog.debug(TAG, "mobile network connected");
        } else {
            // Shown only when neither type reports isAvailable, including when both infos are
            // null.
            Toast.makeText(context, "网络未连接，请连接网络", Toast.LENGTH_LONG).show();
            AppLog.debug(TAG, "network not connected");
        }
    }
}
