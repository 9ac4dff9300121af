/*
 * Builds a cancelable, full-window loading dialog whose loading view animates only while the
 * dialog is showing.
 */
package com.garvifen.framework.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.framework.R;
import com.garvifen.ui.widget.GarvifenLoadingView;

public class DlgFactory {
    public static Dialog createProgressDlg(Context context) {
        // Inflated without a parent, so the layout params are supplied explicitly in
        // setContentView below.
        final View v = LayoutInflater.from(context).inflate(R.layout.stock_new_dlg_loading_view, null);
        final GarvifenLoadingView garvifenLoadingView = (GarvifenLoadingView) v.findViewById(R.id.garvifen_loading);
        Dialog dialog = new Dialog(context, R.style.Dialog_Transparent);
        // A back press can dismiss it, and the dismiss listener below still stops the animation in
        // that case.
        dialog.setCancelable(true);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Animation starts on show rather than at creation, so a dialog that is built but never
        // shown does not animate.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                garvifenLoadingView.startAnimations();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                garvifenLoadingView.stopAnimations();
            }
        });
        return dialog;
    }

}
