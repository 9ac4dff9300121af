/*
 * Reads integers, strings and string arrays from the app Resources, which are taken from
 * AppContext when the class loads.
 */
package com.garvifen.framework.lib.utils;

import android.content.res.Resources;
import android.support.annotation.ArrayRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

import com.garvifen.framework.lib.util.AppContext;

public class ResMgr {

    /**
     * Set in the static block, so AppContext must already hold a context before ResMgr is first
     * used.
     */
    private final static Resources mRes;

    static {
        mRes = AppContext.getInstance().getContext().getResources();
    }

    public static int getInt(@IntegerRes int id) {
        return mRes.getInteger(id);
    }
    public static String getString(@StringRes int id){
        return mRes.getString(id);
    }
    public static String[] getStringArray(@ArrayRes int id){
        return mRes.getStringArray(id);
    }
}
