/*
 * Passes a click, together with the clicked view, into the activity's clickView method, so one
 * handler can serve several views.
 */
package com.garvifen.mobile.act.impl;

import android.view.View;

class LoanDetailActivityBackClickListener
    implements View.OnClickListener
{

    final LoanDetailActivity_ this$0;

    LoanDetailActivityBackClickListener(LoanDetailActivity_ activity) {
        super();
        this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        this$0.clickView(view);
    }
}
