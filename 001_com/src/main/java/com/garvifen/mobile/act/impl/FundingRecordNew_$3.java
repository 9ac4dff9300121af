package com.garvifen.mobile.act.impl;

import android.view.View;

/**
 * Forwards ivProjectB clicks to toggle, which treats any id but ivProjectA as page 1.
 */
class FundingRecordNew_$3
    implements View.OnClickListener {
    final FundingRecordNew_ owner;

    FundingRecordNew_$3(FundingRecordNew_ pFundingRecordNew_) {
        this.owner = pFundingRecordNew_;
    }

    public void onClick(View view) {
        owner.toggle(view);
    }
}
