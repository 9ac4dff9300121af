/*
 * Relays check-state changes from a CompoundButton to the edit activity's onSelectAllChecked. The
 * button and the new checked flag are passed through unchanged, so the activity does all the
 * handling.
 */
package com.garvifen.phoenix.views.activities;

import android.widget.CompoundButton;

final class EditOptionalCheckedListener
    implements CompoundButton.OnCheckedChangeListener {
    private final EditOptionalActivity activity;

    private EditOptionalCheckedListener(EditOptionalActivity activity) {
        this.activity = activity;
    }

    public static CompoundButton.OnCheckedChangeListener create(EditOptionalActivity activity) {
        return new EditOptionalCheckedListener(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.onSelectAllChecked(button, isChecked);
    }
}
