package com.garvifen.phoenix.prefs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.garvifen.common.util.PrefsUtils;

/**
 * Static helpers over the "user_info" prefs file, reached through a context created for the
 * package com.garvifen.mobile. Every accessor does nothing or falls back when that context cannot be
 * made.
 */
public class UserInfoPrefs {

    private static final String KEY_BOND_NO = "bond_no";
    private static final String KEY_TRADE_STATUS = "trade_status";
    private static final String KEY_DEPOSIT_STATUS = "DepositStatus";
    private static final String FILE_NAME = "user_info";

    /**
     * Does nothing when getMobileContext returns null.
     */
    public static void setBondNo(Context context, String bondNo) {
        Context mobileContext = getMobileContext(context);
        if (mobileContext != null) {
            PrefsUtils.putString(mobileContext, FILE_NAME, KEY_BOND_NO, bondNo);
        }
    }

    public static void setTradeStatus(Context context, boolean status) {
        Context mobileContext = getMobileContext(context);
        if (mobileContext != null) {
            PrefsUtils.putBoolean(mobileContext, FILE_NAME, KEY_TRADE_STATUS, status);
        }
    }

    /**
     * False both when nothing is stored and when the com.garvifen.mobile context is unavailable.
     */
    public static boolean hasBondNo(Context context) {
        return !TextUtils.isEmpty(getBondNo(context));
    }

    public static void setDepositStatus(Context context, String depositStatus) {
        Context mobileContext = getMobileContext(context);
        if (mobileContext != null) {
            PrefsUtils.putString(mobileContext, FILE_NAME, KEY_DEPOSIT_STATUS, depositStatus);
        }
    }

    public static boolean hasDepositStatus(Context context) {
        return !TextUtils.isEmpty(getDepositStatus(context));
    }

    /**
     * Returns "" when the package context is unavailable. Otherwise it returns whatever
     * PrefsUtils.getString gives back.
     */
    public static String getBondNo(Context context) {
        String bondNo = "";
        Context mobileContext = getMobileContext(context);
        if (mobileContext != null) {
            bondNo = PrefsUtils.getString(mobileContext, FILE_NAME, KEY_BOND_NO);
        }
        return bondNo;
    }

    public static String getDepositStatus(Context context) {
        String depositStatus = "";
        Context mobileContext = getMobileContext(context);
        if (mobileContext != null) {
            depositStatus = PrefsUtils.getString(mobileContext, FILE_NAME, KEY_DEPOSIT_STATUS);
        }
        return depositStatus;
    }

    /**
     * Writes false rather than removing the key.
     */
    public static void resetTradeStatus(Context context) {
        setTradeStatus(context, false);
    }

    /**
     * Returns null when com.garvifen.mobile is not installed (NameNotFoundException), so callers
     * must check for null. A null context argument throws NullPointerException here.
     */
    public static Context getMobileContext(Context context) {
        Context mobileContext = null;
        try {
            mobileContext = context.createPackageContext("com.garvifen.mobile", Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            mobileContext = null;
        }
        return mobileContext;
    }
}
