/*
 * Resolves cache and file directories for the app, preferring external storage when it is mounted.
 * It also normalises request sub-paths while lazily creating a shared AppPreferences.
 */
package com.garvifen.mobile.crowdfunding.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.event.AppPreferences;

public class FileConfig {

    /**
     * Created on the first non-empty wrapSubUrl call and then reused by later calls, since it is
     * static.
     */
    private static AppPreferences PREFERENCE = null ;


    /**
     * 初始化缓存的有关参数
     */
    public static void init(Context ctx){

        Environment.getExternalStorageDirectory();
        ctx.getExternalCacheDir().getAbsoluteFile();

        ctx.getExternalFilesDir(null);
    }

    /**
     * 获取内部cache目录
     */
    public static String getCacheFolder(Context context) {
        String ret;
        String sdState = Environment.getExternalStorageState();
        //判断sd卡是否存在
        if (Environment.MEDIA_MOUNTED.equals(sdState)) {
            ret = context.getExternalCacheDir().getAbsolutePath();
        } else {
            // Any state other than MEDIA_MOUNTED, read-only included, selects internal storage.
            ret = context.getCacheDir().getAbsolutePath();
        }
        return ret;
    }
    /**
     * 获取内部file目录
     */
    public static String getFileFolder(Context context) {
        String ret;
        String sdState = Environment.getExternalStorageState();
        //判断sd卡是否存在
        if (Environment.MEDIA_MOUNTED.equals(sdState)) {
            ret = context.getExternalFilesDir(null).getAbsolutePath();
        } else {
            // The fallback is the internal cache directory, the same one getCacheFolder returns,
            // not an internal files directory.
            ret = context.getCacheDir().getAbsolutePath();
        }
        return ret;
    }


    /**
     * 返回请求接口的地址，空地址返回 ""；非空时按需生成 preference
     *
     * @param subPathUrl 请求接口的地址
     */
    public static String wrapSubUrl(String subPathUrl){
        String subPath = subPathUrl ;
        // Null and empty input both return an empty string, and in that case the preferences are
        // not created.
        if(TextUtils.isEmpty(subPath)){
            subPath = "" ;
        }
        //生成 preference
        else{
            if(PREFERENCE== null ){
                PREFERENCE =  new AppPreferences(AppContext.getInstance().getContext());

            }
        }
        return subPath ;
    }
}
