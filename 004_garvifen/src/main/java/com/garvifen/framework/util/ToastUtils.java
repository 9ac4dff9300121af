/*
 * Keeps one shared Toast, created once by initToast with an empty message, plus a Handler and a
 * Runnable that cancels that Toast.
 */
package com.garvifen.framework.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastUtils {

    /**
     * A no-argument Handler binds to the looper of the thread that first loads this class.
     */
    private static Handler handler = new Handler();

    private static Toast toast;
    private static WeakReference<Context> contextRef;

    private static Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Assumes initToast has already created the toast.
            toast.cancel();
        }
    };

    @SuppressLint("ShowToast")
    public static void initToast(Context context) {
        // Only the first call creates anything. Later calls with another context keep the first
        // toast and context.
        if (null == toast) {
            synchronized (ToastUtils.class) {
                if(null == toast){
                    contextRef = new WeakReference<Context>(context);
                    toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
