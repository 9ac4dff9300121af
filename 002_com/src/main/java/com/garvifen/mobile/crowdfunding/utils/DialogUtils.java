/*
 * Builds and immediately shows AlertDialogs with fixed titles and button labels, in three
 * overloads that differ in their buttons and content.
 */
package com.garvifen.mobile.crowdfunding.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtils {

    private static final String PROMPT = "提示";
    private static final String CONFIRM = "确定";
    private static final String CANCEL = "取消";

    /**
     * One button labelled CONFIRM, set as the negative button with no listener, so tapping it only
     * dismisses the dialog.
     */
    public static void showPromptDialog(Context context, String message) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(PROMPT).setNegativeButton(CONFIRM, null).setMessage(message).create();
        dialog.show();
    }

    /**
     * CANCEL dismisses without a callback; only CONFIRM invokes clickListener.
     */
    public static void showPromptDialog(Context context, String message, DialogInterface.OnClickListener clickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(PROMPT).setMessage(message).setNegativeButton(CANCEL, null).setPositiveButton(CONFIRM, clickListener).create();
        dialog.show();
    }

    /**
     * Untitled list dialog; the listener receives the position of the tapped item in items.
     */
    public static void showPromptDialog(Context context, CharSequence[] items, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setItems(items, listener).create();
        dialog.show();
    }
}
