/*
 * Shows a modal confirm dialog from a custom layout with a message and two buttons. Each button
 * reports through the Callback and then dismisses the dialog.
 */
package com.garvifen.mobile.gblficc.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.gblficc.R;

public class ConfirmDialog {
    /**
     * The callback must be non-null, because each button calls it without a check.
     */
    public static void show(Context context, String message, final Callback callback) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_normal_dialog, null);
        TextView tvInnerContent = (TextView) view.findViewById(R.id.dlg_content);
        TextView btCancel = (TextView) view.findViewById(R.id.cancel);
        TextView btOk = (TextView) view.findViewById(R.id.ok);
        tvInnerContent.setText(message);
        dialog.setView(view);
        final AlertDialog alertDialog = dialog.create();
        // Listeners are attached right after show; clicks are delivered later on the main thread,
        // so they still get the handlers.
        alertDialog.show();
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it sees the dialog still on screen.
                callback.onCancel();
                alertDialog.dismiss();
            }
        });
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onConfirm();
                alertDialog.dismiss();
            }
        });
    }

    public interface Callback {
        void onConfirm();
        void onCancel();
    }


}
