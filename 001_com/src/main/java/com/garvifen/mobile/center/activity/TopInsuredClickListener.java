/*
 * Click listener that forwards a tap, with the insured id fixed at creation, to the activity's
 * onDialogButtonClick, so each button reports its own id. The constructor is private, so create is
 * the only way to get one.
 */
package com.garvifen.mobile.center.activity;

import android.view.View;

final class TopInsuredClickListener implements View.OnClickListener {
    private final TopInsuredActivity activity;
    private final String insuredId;

    private TopInsuredClickListener(TopInsuredActivity activity, String insuredId) {
        this.activity = activity;
        this.insuredId = insuredId;
    }

    public static View.OnClickListener create(TopInsuredActivity activity, String insuredId) {
        return new TopInsuredClickListener(activity, insuredId);
    }

    @Override public void onClick(View view) {
        activity.onDialogButtonClick(insuredId, view);
    }
}
