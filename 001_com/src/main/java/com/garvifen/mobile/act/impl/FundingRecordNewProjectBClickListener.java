package com.garvifen.mobile.act.impl;

import android.view.View;

/**
 * Hands a click on the second tab to the owner's toggle, where the default branch switches the
 * pager to page 1 and marks it.
 */
class FundingRecordNewProjectBClickListener
    implements View.OnClickListener {
    final FundingRecordNew_ owner;

    FundingRecordNewProjectBClickListener(FundingRecordNew_ pFundingRecordNew_) {
        this.owner = pFundingRecordNew_;
    }

    public void onClick(View view) {
        owner.toggle(view);
    }
}
