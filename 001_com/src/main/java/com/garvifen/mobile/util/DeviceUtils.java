/*
 * Static device helpers: screen size and orientation from the default display, a dp-to-pixel
 * conversion, a three-second time check, and a component switch that runs only on one
 * manufacturer's devices.
 */
package com.garvifen.mobile.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

public class DeviceUtils {

    public static final String OS_NAME = "Android";

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
            .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Pixel width of the default display as filled in by getMetrics for this call.
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
            .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    public static boolean isLandscape(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
            .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        // A square display counts as not landscape.
        return dm.widthPixels > dm.heightPixels;
    }

    /**
     * 判断两个时间是否在3秒以内
     */
    public static boolean isWithinThreshold(long timeA, long timeB) {
        // The check is strictly less than, so times exactly 3000 ms apart are not within.
        return Math.abs(timeA - timeB) < 3000 ? true : false;
    }


    public static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        // densityDpi/160 is the dp scale, and adding 0.5 before truncating rounds the result: 3 dp
        // at 240 dpi is 1.5 × 3 + 0.5 = 5.0, giving 5.
        int px = (int) (metrics.densityDpi / 160f * dp + 0.5);
        return px;
    }


    public static void toggleLauncherIcon(Context context) {
        try {
            // Runs only when the manufacturer name matches case-insensitively and the model is not
            // the excluded one; on any other device nothing changes.
            if(Build.MANUFACTURER.toLowerCase().contains("huawei") && !Build.MODEL.contains("MHA-AL00")){
                ComponentName aliasName = new ComponentName(context,"com.garvifen.mobile.act.impl.DexLoadAliasActivity");
                ComponentName toAliasName =  new ComponentName(context,"com.garvifen.mobile.act.impl.DexLoadActivity");
                Log.d("icon", "manufacture: " + Build.MANUFACTURER + ",device: " + Build.DEVICE + ",board: " + Build.BOARD + ",brand: " + Build.BRAND
                                + ",model: " + Build.MODEL + ",product: " + Build.PRODUCT + ",serial: " + Build.SERIAL);
                if (!Build.MANUFACTURER.toLowerCase().contains("huawei")) {
                    ComponentName swapName = aliasName;
                    aliasName = toAliasName;
                    toAliasName = swapName;
                }
                PackageManager pm = context.getPackageManager();
                // Disables the toAliasName component and enables aliasName. DONT_KILL_APP keeps
                // the running process alive across the change, and any failure is printed and
                // ignored.
                pm.setComponentEnabledSetting(toAliasName,PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                pm.setComponentEnabledSetting(aliasName,PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
