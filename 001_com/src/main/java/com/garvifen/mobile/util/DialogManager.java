/*
 * Singleton that builds and shows the app's dialogs and remembers the most recent one in
 * currentDialog. The untrusted-network dialog is built from the application context as a system
 * alert window, so it can appear with no activity, and it is reused while it is still the current
 * dialog. The show and hide helpers do nothing for null or when the dialog is already in the
 * wanted state. clearDialog drops the reference, so the next untrusted-network request builds a
 * new dialog.
 */
package com.garvifen.mobile.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.event.AppPreferences;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.validation.ValidateListener;
import com.garvifen.ui.widget.GarvifenDialog;

public class DialogManager {

    public static final String TAG = DialogManager.class.getSimpleName();
    private static DialogManager instance;
    private com.orhanobut.dialogplus.DialogPlus smsValidator;
    /**
     * Application context captured once when the class loads; the untrusted-network dialog and its
     * button actions use it instead of an activity.
     */
    private static Context appContext = App.getInstance()
        .getApplicationContext();
    /**
     * The dialog most recently built here. The create methods overwrite it, and the
     * untrusted-network logic compares it with untrustDialog.
     */
    private Dialog currentDialog;
    private Dialog untrustDialog;

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * 构造短信对话框
     */
    public Dialog createSmsDialog(Context ctx,
                                  SmsDialogPlusView.SmsDialogListener listener) {

        SmsDialogPlusView smsDialog = new SmsDialogPlusView(ctx);
        smsDialog.setIsmsDialogListener(listener);

        // Back can cancel this dialog but a touch outside cannot. Each call builds a new dialog
        // and makes it current, so a later untrusted-network request rebuilds its own dialog.
        currentDialog = new Dialog(ctx, R.style.DialogRoundNopadding);
        currentDialog.setCancelable(true);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.setContentView(smsDialog,
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));

        return currentDialog;
    }

    /**
     * 构造短信对话框
     */
    public Dialog createSmsDialogWithValidator(Context ctx,
                                  SmsDialogPlusView.SmsDialogListener listener,
                                               ValidateListener validatorListener) {

        SmsDialogPlusView smsDialog = new SmsDialogPlusView(ctx);
        smsDialog.setIsmsDialogListener(listener);
        // Same as createSmsDialog, but also wires a validation listener into the view.
        smsDialog.setSmsDialogValidatorListener(validatorListener);

        currentDialog = new Dialog(ctx, R.style.DialogRoundNopadding);
        currentDialog.setCancelable(true);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.setContentView(smsDialog,
                                     new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                                                   LinearLayout.LayoutParams.FILL_PARENT));

        return currentDialog;
    }

    /**
     * Untrusted Network Dialog
     */
    private Dialog buildUntrustNetworkDialog(final View.OnClickListener listener,
                                             String hint) {

        AppLog.debug(TAG, "createUntrustNetworkDialog");
        // Builds a new dialog unless the current one is the untrusted-network dialog. After
        // clearDialog, or after another dialog became current, a new one is inflated.
        if (currentDialog == null || currentDialog != untrustDialog) {
            Dialog dialog;
            LayoutInflater inflater = (LayoutInflater) appContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //使用自定义的组件作为Dialog的视图
            View dialogView = inflater.inflate(R.layout.dlg_three_btn, null,
                false);
            ((TextView) dialogView.findViewById(R.id.hint)).setText(Html
                .fromHtml(hint));
            ((TextView) dialogView.findViewById(R.id.title)).setText(appContext
                .getResources().getString(R.string.safety_alert));
            View btnGroup = dialogView.findViewById(R.id.wtBtnGroup);
            TextView tv;
            tv = (TextView) btnGroup.findViewById(R.id.ok);
            tv.setText(appContext.getResources().getString(R.string.dlg_btn_goon));
            // All three buttons share one listener, which tells them apart by view id (ok, cancel,
            // other).
            tv.setOnClickListener(listener);
            tv = (TextView) btnGroup.findViewById(R.id.cancel);
            tv.setText(appContext.getResources().getString(R.string.dlg_btn_logout));
            tv.setOnClickListener(listener);
            tv = (TextView) btnGroup.findViewById(R.id.other);
            tv.setText(appContext.getResources().getString(R.string.dlg_btn_setting));
            tv.setOnClickListener(listener);
            dialog = new Dialog(appContext, R.style.Dialog);
            // The system alert window type lets a dialog show from the application context instead
            // of an activity, and it needs the system alert window permission.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            // Not cancelable, so the dialog closes only through one of its buttons.
            dialog.setCancelable(false);
            dialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            currentDialog = dialog;
            untrustDialog = dialog;

        } else {
            // When reusing the dialog, the new listener is bound to all three buttons and the hint
            // text is replaced.
            currentDialog.findViewById(R.id.ok).setOnClickListener(listener);
            currentDialog.findViewById(R.id.cancel).setOnClickListener(listener);
            currentDialog.findViewById(R.id.other).setOnClickListener(listener);
            ((TextView) currentDialog.findViewById(R.id.hint)).setText(Html
                .fromHtml(hint));
        }
        return currentDialog;
    }

    public Dialog showUntrustNetworkDialog(final View.OnClickListener listener, final String hint) {
        AppLog.debug(TAG, "showUntrustNetworkDialog");
        buildUntrustNetworkDialog(listener, hint);
        // Shows currentDialog, which the build step has just set to the untrusted-network dialog.
        return showDialog(currentDialog);
    }

    public Dialog showUntrustNetworkPopup(final String hint) {
        AppLog.debug(TAG, "showUntrustNetworkDialog");
        return showUntrustNetworkDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ok) {
                    // The continue button stores the time under "untrusted_popup_time" and records
                    // a statistics event.
                    new AppPreferences(appContext).putLong("untrusted_popup_time", System.currentTimeMillis());
                    StatisticsManager.recordEvent(appContext, "unsecureNetwork_confirm_btn");
                } else if (v.getId() == R.id.other) {
                    // NEW_TASK is needed because the settings screen is started from the
                    // application context, not an activity.
                    appContext.startActivity(new Intent(Settings.ACTION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    StatisticsManager.recordEvent(appContext, "unsecureNetwork_change_btn");
                } else {
                    //logout
                    StatisticsManager.recordEvent(appContext, "unsecureNetwork_exit_btn");
                }
                // Hides whatever dialog is current when the button is tapped, for all three
                // buttons.
                hideDialog(currentDialog);
            }
        }, hint);
    }

    public static Dialog hideDialog(Dialog dialog) {
        AppLog.debug(TAG, "hideDialog");
        // Null-safe, and it dismisses only a showing dialog, so repeated calls do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        return dialog;
    }

    private static Dialog showDialog(Dialog dialog) {
        AppLog.debug(TAG, "showDialog");
        if (dialog != null && !dialog.isShowing()) {
            AppLog.debug(TAG, "do showDialog");
            dialog.show();
        }
        return dialog;
    }

    public void clearDialog() {
        // Only drops the reference and does not dismiss the dialog. untrustDialog is kept, but
        // with currentDialog null the next untrusted-network request builds a new dialog.
        if (currentDialog != null) {
            currentDialog = null;
        }
    }

    public static void showConfirmDialog(Activity activity, String titleText,
                                         String subTitleText, GarvifenDialog.ButtonClickListener callback) {
        // One-button confirmation: the negative button is hidden, the positive label is fixed, and
        // the callback receives the button clicks.
        GarvifenDialog dia = new GarvifenDialog.DialogBuilder(activity)
                .setTitleText(titleText).setSubTitleText(subTitleText)
                .setPositiveText("确定").setHideNegativeButton(true).create();
        dia.setButtonClickListener(callback);
        dia.show();
    }
}
