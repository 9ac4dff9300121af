/*
 * When the dialog is shown, passes the captured loading view and the dialog to
 * BaseActivity.startLoading. LoadingViewDismissListener makes the matching stopLoading call when
 * the same dialog is dismissed.
 */
package com.garvifen.phoenix.views.activities;

import android.content.DialogInterface;

import com.garvifen.ui.widget.GarvifenLoadingView;

final class LoadingViewShowListener
    implements DialogInterface.OnShowListener {

    private final GarvifenLoadingView view;

    private LoadingViewShowListener(GarvifenLoadingView view) {
        this.view = view;
    }

    public static DialogInterface.OnShowListener create(GarvifenLoadingView view) {
        return (new LoadingViewShowListener(view));
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        BaseActivity.startLoading(view, dialogInterface);
    }
}
