/*
 * Shows three kinds of AlertDialog: a notice with one button, a confirmation with two buttons, and
 * a plain pick list.
 */
package com.garvifen.phoenix.prefs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtils {
    public static void showAlert(Context context, String message) {
        // The button's listener is null, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(context).setTitle("提示").setNegativeButton("确定", null).setMessage(message).create().show();
    }

    public static void showConfirm(Context context, String message, DialogInterface.OnClickListener listener) {
        // Only the positive button runs the listener; the negative button just dismisses.
        new AlertDialog.Builder(context).setTitle("提示").setMessage(message).setNegativeButton("取消", null).setPositiveButton("确定", listener).create().show();
    }

    public static void showList(Context context, CharSequence[] items, DialogInterface.OnClickListener listener) {
        // The list has no title or buttons; the listener gets the index of the tapped item.
        new AlertDialog.Builder(context).setItems(items, listener).create().show();
    }
}
