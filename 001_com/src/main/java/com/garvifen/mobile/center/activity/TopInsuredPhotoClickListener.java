/*
 * Click listener that passes the row position and DMTopInsured captured at creation, plus the
 * tapped view, to onDeleteClick of its TopInsuredActivity$1. The position is fixed when create is
 * called, so it is the index the row had at that time, not at click time.
 */
package com.garvifen.mobile.center.activity;

import android.view.View;

import com.garvifen.mobile.center.datamodel.DMTopInsured;

final class TopInsuredPhotoClickListener implements View.OnClickListener {
    private final TopInsuredActivity$1 activity;
    private final int position;
    private final DMTopInsured insured;

    private TopInsuredPhotoClickListener(TopInsuredActivity$1 activity, int position,
        DMTopInsured insured) {
        this.activity = activity;
        this.position = position;
        this.insured = insured;
    }

    public static View.OnClickListener create(TopInsuredActivity$1 activity, int position,
        DMTopInsured insured) {
        return new TopInsuredPhotoClickListener(activity, position, insured);
    }

    @Override public void onClick(View view) {
        activity.onDeleteClick(position, insured, view);
    }
}
