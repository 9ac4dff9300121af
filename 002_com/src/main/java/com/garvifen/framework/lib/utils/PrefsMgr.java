package com.garvifen.framework.lib.utils;

import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.garvifen.framework.lib.util.AppContext;

/**
 * 基于 {@link RxSharedPreferences} 的默认 SharedPreferences 读写工具
 */

public class PrefsMgr {

    private static final RxSharedPreferences mRxPrefs = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences
            (AppContext.getInstance().getContext()));

    // -- SharedPreferences 的操作 ------------------------------------------------------------------

    /**
     * @param key key
     * @return value
     */
    public static String getString(String key) {
         return mRxPrefs.getString(key, "").get();
    }

    /**
     * 取出 {@linkplain String} 类型，用于配置类信息，key,value简单类型
     *
     * @param key      key
     * @param defValue 取出来为null时候的默认值
     * @return 存储的key对应的value
     */
    public static String getString(String key, String defValue) {
        return mRxPrefs.getString(key, defValue).get();
    }

    public static void saveString(String key, String value) {
        mRxPrefs.getString(key).asAction().call(value);
    }

    public static Boolean getBoolean(String key) {
        return mRxPrefs.getBoolean(key,false).get();
    }

    /**
     * 取出 {@linkplain Boolean} 类型，用于配置类信息，key,value简单类型
     *
     * @param key      key
     * @param defValue 取出来为null时候的默认值
     * @return 存储的key对应的value
     */
    public static Boolean getBoolean(String key, boolean defValue) {
        return mRxPrefs.getBoolean(key, defValue).get();
    }

    public static void saveBoolean(String key, boolean value) {
        mRxPrefs.getBoolean(key).asAction().call(value);
    }
}
