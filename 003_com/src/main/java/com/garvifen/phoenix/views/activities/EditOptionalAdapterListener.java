/*
 * Forwards the optional-stock adapter's change callback to the edit activity. Every change the
 * adapter reports triggers a call to the activity's refreshSelectNum, with no state kept here
 * beyond the activity reference.
 */
package com.garvifen.phoenix.views.activities;

import com.garvifen.phoenix.views.adapters.OptionalStockAdapter;

final class EditOptionalAdapterListener
    implements OptionalStockAdapter.OnOptionalChangeListener {
    private final EditOptionalActivity activity;

    private EditOptionalAdapterListener(EditOptionalActivity activity) {
        this.activity = activity;
    }

    public static OptionalStockAdapter.OnOptionalChangeListener create(EditOptionalActivity activity) {
        return new EditOptionalAdapterListener(activity);
    }

    @Override
    public void onChanged() {
        activity.refreshSelectNum();
    }
}
