package com.garvifen.mobile.act.impl;

import android.view.View;

/**
 * Passes a click on the ivFix view to the owning FundingRecordNew_'s toggle, which shows page 1
 * and marks the matching tab.
 */
class FundingRecordNewFixClickListener
    implements View.OnClickListener {
    final FundingRecordNew_ owner;

    FundingRecordNewFixClickListener(FundingRecordNew_ pFundingRecordNew_) {
        this.owner = pFundingRecordNew_;
    }

    public void onClick(View view) {
        owner.toggle(view);
    }
}
