/*
 * Forwards a view click, with the clicked view, to OptionalActivity.onLeadingTapeClick. Instances
 * come only from create, which wraps the given activity behind the OnClickListener interface.
 */
package com.garvifen.phoenix.views.activities.market;

import android.view.View;

final class OptionalLeadingTapeClickListener implements View.OnClickListener {
    private final OptionalActivity activity;

    private OptionalLeadingTapeClickListener(OptionalActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OptionalActivity activity) {
        return new OptionalLeadingTapeClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onLeadingTapeClick(view);
    }
}
