/*
 * Shows text through one shared Toast created by initCustomToast, which must run before either
 * showToast overload or mContext.get() fails. Each call cancels the pending hide task and
 * schedules a new one, then posts setText and show to the Handler. A new message therefore reuses
 * the same Toast, and its display time is cut to fit the text length.
 */
package com.garvifen.framework.lib.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.List;

public class CustomToast {
    private static Toast mToast;
    /**
     * Created when the class loads, so it uses the Looper of the thread that first touches
     * CustomToast. Show and cancel both run on that thread.
     */
    private static Handler mHandler = new Handler();
    private static WeakReference<Context> mContext;
    private static Runnable cancelToastTask = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };

    /**
     * Double-checked creation: only the first context passed is kept, held weakly, and later calls
     * do nothing.
     */
    @SuppressLint("ShowToast")
    public static void initCustomToast(Context context) {
        if(mToast == null) {
            synchronized(CustomToast.class) {
                if(mToast == null) {
                    mContext = new WeakReference<>(context);
                    mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * custom toast
     *
     * @param text     text
     * @param duration max duration in milliseconds
     */
    public static void showToast(final String text, int duration) {
        if(TextUtils.isEmpty(text)) {
            return;
        }
        mHandler.removeCallbacks(cancelToastTask);
        // Example: 25 characters give 25/10+1 = 3 seconds, so a requested 5000 ms becomes 3000 ms.
        // A smaller request stays as given.
        int second = text.length() / 10 + 1;//每10个字符一秒处理
        duration = Math.min(duration, second * 1000);
        mHandler.postDelayed(cancelToastTask, duration);

        // If the stored context has been collected, nothing is shown, but the hide task above has
        // already been scheduled.
        Context context = mContext.get();
        if(context != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mToast.setText(text);
                    mToast.show();
                }
            });
        }
    }

    /**
     * The request is capped at 2000 ms, and short text is cut further: a 9-character string gets
     * 1000 ms.
     */
    public static void showToast(@StringRes int resId) {
        Context context = mContext.get();
        if(context != null) {
            showToast(context.getResources().getString(resId), 2000);
        }
    }


    /**
     * Returns true only when a process named exactly after the package has IMPORTANCE_FOREGROUND.
     * Processes with suffixed names do not count.
     */
    public static boolean isAppOnForeground(Context context) {
        if(context == null) {
            return false;
        }
        // The importance of this app's process tells whether it is in front
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager
                .getRunningAppProcesses();
        if(processes == null) {
            return false;
        }
        for(ActivityManager.RunningAppProcessInfo process : processes) {
            if(process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && packageName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }


}
