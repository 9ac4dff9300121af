/*
 * Passes any click on the view it is attached to into the activity's confirmInvest method, without
 * handing over the clicked view.
 */
package com.garvifen.mobile.act.impl;

import android.view.View;

class InvestConfirmConfirmClickListener
    implements View.OnClickListener
{

    final InvestConfirm_ this$0;

    InvestConfirmConfirmClickListener(InvestConfirm_ activity) {
        super();
        this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        this$0.confirmInvest();
    }
}
