/*
 * Passes any click on the view it is attached to into the activity's plus method; the clicked view
 * itself is not forwarded.
 */
package com.garvifen.mobile.act.impl;

import android.view.View;

class InvestConfirmPlusClickListener
    implements View.OnClickListener
{

    final InvestConfirm_ this$0;

    InvestConfirmPlusClickListener(InvestConfirm_ activity) {
        super();
        this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        this$0.plus();
    }
}
