/*
 * Android helpers that report whether the app holds a permission, whether the active network is
 * Wi-Fi, and a readable label for the current connection type. getNetworkType asks isWifiConnected
 * first, which in turn needs hasPermission, and only otherwise maps the telephony network type
 * constant to a label.
 */
package com.garvifen.crypto;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    /**
     * Checks the permission against the app's own package; any result other than
     * PERMISSION_GRANTED yields false.
     */
    public static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();

        int hasPerm = pm.checkPermission(permission, context.getPackageName());
        if (hasPerm == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }

    public static boolean isWifiConnected(Context context) {
        // Without the INTERNET permission the answer is false and ConnectivityManager is never
        // queried. A null active network, an unavailable one, or one whose type name is not WIFI
        // (compared ignoring case) also yields false.
        if (hasPermission(context, Manifest.permission.INTERNET)) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();

            return ni != null && ni.isAvailable() && ni.getTypeName().equalsIgnoreCase("WIFI");
        } else {
            return false;
        }
    }


    public static String getNetworkType(Context context) {
        String apnType = "UNKNOWN";

        if (isWifiConnected(context)) {
            apnType = "WIFI";
        } else {
            TelephonyManager mTM = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // With no telephony service the label stays UNKNOWN.
            if(mTM == null) {
                return apnType;
            } else {
                int netType = mTM.getNetworkType();
                // CDMA is set here; each if below tests one other distinct constant and overwrites
                // the label, so at most one matches and any unlisted value stays UNKNOWN. Example:
                // NETWORK_TYPE_LTE yields "LTE", NETWORK_TYPE_HSPAP yields "HSPA+",
                // NETWORK_TYPE_IDEN yields "iDen".
                apnType = netType == TelephonyManager.NETWORK_TYPE_CDMA ? "CDMA" : "UNKNOWN";
                if(netType == TelephonyManager.NETWORK_TYPE_EDGE) {
                    apnType = "EDGE";
                }

                if(netType == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                    apnType = "EVDO_0";
                }

                if(netType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                    apnType = "EVDO_A";
                }

                if(netType == TelephonyManager.NETWORK_TYPE_GPRS) {
                    apnType = "GPRS";
                }

                if(netType == TelephonyManager.NETWORK_TYPE_HSDPA) {
                    apnType = "HSDPA";
                }

                if(netType == TelephonyManager.NETWORK_TYPE_HSPA) {
                    apnType = "HSPA";
                }

                if(netType == TelephonyManager.NETWORK_TYPE_HSUPA) {
                    apnType = "HSUPA";
                }

                if(netType == TelephonyManager.NETWORK_TYPE_UMTS) {
                    apnType = "UMTS";
                }

                if(netType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                    apnType = "UNKNOWN";
                }

                if(netType == TelephonyManager.NETWORK_TYPE_1xRTT) {
                    apnType = "1xRTT";
                }

                if(netType == TelephonyManager.NETWORK_TYPE_IDEN) {
                    apnType = "iDen";
                }

                if(netType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                    apnType = "EVDO_B";
                }

                if(netType == TelephonyManager.NETWORK_TYPE_LTE) {
                    apnType = "LTE";
                }

                if(netType == TelephonyManager.NETWORK_TYPE_EHRPD) {
                    apnType = "eHRPD";
                }

                if(netType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                    apnType = "HSPA+";
                }

                if(netType == TelephonyManager.NETWORK_TYPE_GSM) {
                    apnType = "GSM";
                }
            }
        }

        return apnType;
    }
}
