/*
 * Click listener that hands the tapped view and the DMTopInsured captured at creation to
 * onEditClick of the TopInsuredActivity$1 it was built with. The private constructor leaves create
 * as the only way to get one.
 */
package com.garvifen.mobile.center.activity;

import android.view.View;

import com.garvifen.mobile.center.datamodel.DMTopInsured;

final class TopInsuredItemClickListener implements View.OnClickListener {
    private final TopInsuredActivity$1 activity;
    private final DMTopInsured insured;

    private TopInsuredItemClickListener(TopInsuredActivity$1 activity, DMTopInsured insured) {
        this.activity = activity;
        this.insured = insured;
    }

    public static View.OnClickListener create(TopInsuredActivity$1 activity, DMTopInsured insured) {
        return new TopInsuredItemClickListener(activity, insured);
    }

    @Override public void onClick(View view) {
        activity.onEditClick(insured, view);
    }
}
