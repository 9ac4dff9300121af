/*
 * Shows toasts through one shared Toast, created lazily from the application context, so each call
 * updates and re-shows that same instance. Every public method calls getToast first and then sets
 * the text, and for some the duration, on it. String variants skip null or empty messages, and the
 * duration variants also skip text that is only whitespace.
 */
package com.garvifen.mobile.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.garvifen.mobile.App;

/**
 * toast
 */
public class ToastUtils {

    /**
     * Resolved when the class first loads, so App's instance must exist before any toast method
     * runs.
     */
    private static Context context = App.getInstance().getApplicationContext();
    private static Toast toast;
    private static String toastText = "";


    private static Toast getToast() {
        if (toast == null) {
            toast = Toast.makeText(context, toastText, Toast.LENGTH_LONG);
        }
        return toast;
    }

    /**
     * show message.
     */
    public static void showToast(String message) {
        getToast();
        if (!TextUtils.isEmpty(message)) {
            toast.setText(message);
            toast.show();
        }
    }

    public static void showToastResId(int resId) {
        getToast();
        toast.setText(resId);
        toast.show();
    }

    public static void showToastResIdWithDuration(int resId, int drut) {
        getToast();
        toast.setText(resId);
        // The duration stays on the shared toast, so later showToast or showToastResId calls keep
        // whichever duration was set last.
        toast.setDuration(drut);
        toast.show();
    }

    public static void showToastWithDuration(String message, int duration) {
        getToast();
        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(message.trim())) {
            toast.setText(message);
            toast.setDuration(duration);
            toast.show();
        }
    }

    public static void showLongToast(String message) {
        showToastWithDuration(message, Toast.LENGTH_LONG);
    }

    public static void showShortToast(String message) {
        showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    public static void showLongToastResId(int resId) {
        showToastResIdWithDuration(resId, Toast.LENGTH_LONG);
    }

    public static void showShortToastResId(int resId) {
        showToastResIdWithDuration(resId, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        showToastResId(resId);
    }

    public static void show(String message) {
        showToast(message);
    }
}
