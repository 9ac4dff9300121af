/*
 * When the dialog is dismissed, passes the captured loading view and the dialog to
 * BaseActivity.stopLoading. LoadingViewShowListener makes the matching startLoading call when the
 * dialog is shown, so the two calls bracket the dialog's visible time.
 */
package com.garvifen.phoenix.views.activities;

import android.content.DialogInterface;

import com.garvifen.ui.widget.GarvifenLoadingView;

final class LoadingViewDismissListener
    implements DialogInterface.OnDismissListener {

    private final GarvifenLoadingView view;

    private LoadingViewDismissListener(GarvifenLoadingView view) {
        this.view = view;
    }

    public static DialogInterface.OnDismissListener create(GarvifenLoadingView view) {
        return (new LoadingViewDismissListener(view));
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        BaseActivity.stopLoading(view, dialogInterface);
    }
}
