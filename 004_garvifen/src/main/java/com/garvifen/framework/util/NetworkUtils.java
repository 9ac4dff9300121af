/*
 * Wraps ConnectivityManager to tell whether the active network is connected.
 */
package com.garvifen.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** * 与网络有关的工具类 */
public class NetworkUtils {


    private static final String TAG = NetworkUtils.class.getSimpleName();

    /** * connectivity manager */
    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * network state: false if network is disconnected; true otherwise.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetwork = getConnectivityManager(context).getActiveNetworkInfo();
        // A null active network, as when no network is up, counts as disconnected.
        return (activeNetwork != null && activeNetwork.isConnected());
    }

}
