/*
 * Routes a view click to OptionalActivity.onCoverClick with the clicked view. The constructor is
 * private, so the static create method is the only way to get an instance.
 */
package com.garvifen.phoenix.views.activities.market;

import android.view.View;

final class OptionalCoverClickListener implements View.OnClickListener {
    private final OptionalActivity activity;

    private OptionalCoverClickListener(OptionalActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OptionalActivity activity) {
        return new OptionalCoverClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onCoverClick(view);
    }
}
