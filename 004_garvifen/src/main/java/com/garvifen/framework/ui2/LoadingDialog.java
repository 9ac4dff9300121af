/*
 * Builds a cancelable, transparent-styled dialog whose content is a full-size loading view, and
 * ties that view's animation to the dialog's life: it starts when the dialog is shown and stops
 * when it is dismissed. The dialog is returned unshown, so the caller must call show.
 */
package com.garvifen.framework.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.framework.R;
import com.garvifen.ui.widget.GarvifenLoadingView;

public class LoadingDialog {

    /**
     * 创建一个新的Dialog
     *
     * @param context 上下文
     * @return 加载对话框
     */
    public static Dialog createDialog(Context context) {
        // Inflated with no parent, so the MATCH_PARENT params passed to setContentView below
        // decide the view's size.
        View view = LayoutInflater.from(context).inflate(R.layout.stock_new_dlg_loading_view, null);

        final GarvifenLoadingView loadingView = (GarvifenLoadingView) view.findViewById(R.id.garvifen_loading);

        Dialog dialog = new Dialog(context, R.style.Dialog_Transparent);
        // Back press cancels the dialog; a cancel also dismisses it, so the dismiss listener below
        // still stops the animation.
        dialog.setCancelable(true);

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                     @Override
                     public void onShow(DialogInterface dialog) {
                         loadingView.startAnimations();
                     }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                     @Override
                     public void onDismiss(DialogInterface dialog) {
                         loadingView.stopAnimations();
                     }
        });

        return dialog;
    }

}
