/*
 * Creates a loading dialog whose animation runs only while the dialog is on screen. Each call
 * builds a new Dialog, and the caller shows and dismisses it.
 */
package com.garvifen.framework.appbar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.framework.R;
import com.garvifen.ui.widget.GarvifenLoadingView;

public class LoadingDialogs {

    public static Dialog createLoadingDialog(Context context, boolean cancelable) {

        final View loadingView= LayoutInflater.from(context).inflate(R.layout.stock_new_dlg_loading_view, null);
        final GarvifenLoadingView customLoadingView= (GarvifenLoadingView)loadingView.findViewById(R.id.garvifen_loading);
        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(context, R.style.Dialog_Transparent);
        // With cancelable false, neither the back key nor a touch outside the dialog can dismiss
        // it, so the caller must dismiss it in code.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setContentView(loadingView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        );

        // The animation starts on show and stops on dismiss, so a dismissed dialog leaves no
        // animation running; both listeners capture the same inflated view.
        loadingDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                customLoadingView.startAnimations();
            }
        });

        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                customLoadingView.stopAnimations();
            }
        });

        return loadingDialog;
    }
}
