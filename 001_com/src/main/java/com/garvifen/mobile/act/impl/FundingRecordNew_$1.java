package com.garvifen.mobile.act.impl;

import android.view.View;

/**
 * Forwards ivFix clicks to toggle, which picks the page by view id.
 */
class FundingRecordNew_$1
    implements View.OnClickListener {
    final FundingRecordNew_ owner;

    FundingRecordNew_$1(FundingRecordNew_ pFundingRecordNew_) {
        this.owner = pFundingRecordNew_;
    }

    public void onClick(View view) {
        owner.toggle(view);
    }
}
