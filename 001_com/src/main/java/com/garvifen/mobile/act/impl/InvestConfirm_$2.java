package com.garvifen.mobile.act.impl;

import android.view.View;

/**
 * Forwards taps on the minus view to the activity's minus().
 */
class InvestConfirm_$2
    implements View.OnClickListener
{

    final InvestConfirm_ this$0;

    InvestConfirm_$2(InvestConfirm_ activity) {
        super();
        this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        this$0.minus();
    }
}
