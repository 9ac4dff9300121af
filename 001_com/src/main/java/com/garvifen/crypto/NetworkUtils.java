package com.garvifen.crypto;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    /**
     * Checks whether this app's own package was granted the permission.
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
        if (hasPermission(context, Manifest.permission.INTERNET)) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();

            // Requires an active, available network whose type name matches "WIFI" in any letter
            // case.
            return ni != null && ni.isAvailable() && ni.getTypeName().equalsIgnoreCase("WIFI");
        } else {
            return false;
        }
    }


    public static String getNetworkType(Context context) {
        String apnType = "UNKNOWN";

        // Wi-Fi takes precedence; the cellular type is read only when Wi-Fi is not the active
        // network.
        if (isWifiConnected(context)) {
            apnType = "WIFI";
        } else {
            TelephonyManager mTM = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if(mTM == null) {
                return apnType;
            } else {
                // Codes are TelephonyManager's NETWORK_TYPE constants from 0 to 16, and each check
                // sets a distinct label, so the order of checks does not matter.
                int netType = mTM.getNetworkType();
                // Any code outside the mapped range keeps "UNKNOWN" from this default.
                apnType = netType == 4 ? "CDMA" : "UNKNOWN";
                if(netType == 2) {
                    apnType = "EDGE";
                }

                if(netType == 5) {
                    apnType = "EVDO_0";
                }

                if(netType == 6) {
                    apnType = "EVDO_A";
                }

                if(netType == 1) {
                    apnType = "GPRS";
                }

                if(netType == 8) {
                    apnType = "HSDPA";
                }

                if(netType == 10) {
                    apnType = "HSPA";
                }

                if(netType == 9) {
                    apnType = "HSUPA";
                }

                if(netType == 3) {
                    apnType = "UMTS";
                }

                if(netType == 0) {
                    apnType = "UNKNOWN";
                }

                if(netType == 7) {
                    apnType = "1xRTT";
                }

                if(netType == 11) {
                    apnType = "iDen";
                }

                if(netType == 12) {
                    apnType = "EVDO_B";
                }

                if(netType == 13) {
                    apnType = "LTE";
                }

                if(netType == 14) {
                    apnType = "eHRPD";
                }

                if(netType == 15) {
                    apnType = "HSPA+";
                }

                if(netType == 16) {
                    apnType = "GSM";
                }
            }
        }

        return apnType;
    }
}
