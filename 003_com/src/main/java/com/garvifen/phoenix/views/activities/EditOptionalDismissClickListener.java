/*
 * Stateless dialog button handler, shared as one singleton instance. Each click calls the static
 * EditOptionalActivity.dismissDialog with the dialog and the button index, so no activity
 * reference is held.
 */
package com.garvifen.phoenix.views.activities;

import android.content.DialogInterface;

final class EditOptionalDismissClickListener
    implements DialogInterface.OnClickListener {
    private static final EditOptionalDismissClickListener INSTANCE = new EditOptionalDismissClickListener();

    private EditOptionalDismissClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return (DialogInterface.OnClickListener)INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditOptionalActivity.dismissDialog(dialog, which);
    }
}
