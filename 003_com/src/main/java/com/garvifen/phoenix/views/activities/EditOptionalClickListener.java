/*
 * Dialog button handler that passes the dialog and the index of the pressed button straight to the
 * edit activity's deleteSelectedItems. The activity then decides what the button means.
 */
package com.garvifen.phoenix.views.activities;

import android.content.DialogInterface;

final class EditOptionalClickListener
    implements DialogInterface.OnClickListener {
    private final EditOptionalActivity activity;

    private EditOptionalClickListener(EditOptionalActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(EditOptionalActivity activity) {
        return new EditOptionalClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteSelectedItems(dialog, which);
    }
}
