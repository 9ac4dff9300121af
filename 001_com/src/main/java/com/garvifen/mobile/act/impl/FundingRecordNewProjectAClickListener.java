package com.garvifen.mobile.act.impl;

import android.view.View;

/**
 * Forwards a click on the first tab to toggle on the owning FundingRecordNew_, which moves the
 * pager to page 0 and highlights that tab.
 */
class FundingRecordNewProjectAClickListener
    implements View.OnClickListener {
    final FundingRecordNew_ owner;

    FundingRecordNewProjectAClickListener(FundingRecordNew_ pFundingRecordNew_) {
        this.owner = pFundingRecordNew_;
    }

    public void onClick(View view) {
        owner.toggle(view);
    }
}
