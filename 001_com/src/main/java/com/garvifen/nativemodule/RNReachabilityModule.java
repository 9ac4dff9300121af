/*
 * Network reachability bridge "RNReachability". It maps NetworkUtils' network type to "wifi",
 * "notReachable", "unknown" or "WWAN" and emits it as "onStatusChange". This happens once at
 * initialize and again on every connectivity broadcast received by a receiver registered there.
 * The receiver is unregistered on host destroy or catalyst destroy.
 */
package com.garvifen.nativemodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.garvifen.mobile.util.NetworkUtils;

public class RNReachabilityModule extends BaseModule {
    /**
     * Static and overwritten by each new instance, so sendNetworkStatus reads the most recently
     * constructed context.
     */
    public static ReactApplicationContext context;

    public RNReachabilityModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    /**
     * Guards unregisterReceiver, since onCatalystInstanceDestroy also calls onHostDestroy and a
     * second unregister would fail.
     */
    private boolean mReceiverRegistered;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                sendNetworkStatus();
            }
        }
    };

    private void sendNetworkStatus() {
        String result;
        String network = NetworkUtils.getNetworkType(context);

        // Every type other than wifi, disconnect and unknown counts as cellular and is reported as
        // "WWAN".
        switch (network) {
            case "wifi":
                result = "wifi";
                break;
            case "disconnect":
                result = "notReachable";
                break;
            case "unknown":
                result = "unknown";
                break;
            default:
                result = "WWAN";
                break;
        }
        Log.d("react", "status = " + result);
        emit("onStatusChange", result);
    }

    @Override
    public String getName() {
        return "RNReachability";
    }

    @Override
    public void initialize() {
        super.initialize();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onHostDestroy, which replaces the base version
        // completely, or in onCatalystInstanceDestroy, whichever comes first.
        getReactApplicationContext().registerReceiver(mReceiver, filter);
        mReceiverRegistered = true;

        getReactApplicationContext().addLifecycleEventListener(this);
        //启动注册的时候 发送网络状态
        sendNetworkStatus();
    }

    @Override
    public void onHostDestroy() {
        if (mReceiverRegistered) {
            getReactApplicationContext().unregisterReceiver(mReceiver);
            mReceiverRegistered = false;
        }
        getReactApplicationContext().removeLifecycleEventListener(this);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        onHostDestroy();
    }


}
