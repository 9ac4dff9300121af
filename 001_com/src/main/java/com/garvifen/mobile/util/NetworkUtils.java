package com.garvifen.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the device is on, in the words the app's web and React Native pages use.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * @return "wifi", "disconnect" (no connection), "unknown" (no connectivity service), or for a
     * mobile network its subtype name, e.g. "LTE" ("unknown" when the network names no type).
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "unknown";
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "disconnect";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        String subtype = info.getSubtypeName();
        String type = subtype == null || subtype.length() == 0 ? info.getTypeName() : subtype;
        return type == null ? "unknown" : type;
    }
}
