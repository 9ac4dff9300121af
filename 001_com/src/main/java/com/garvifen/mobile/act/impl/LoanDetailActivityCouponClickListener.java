/*
 * Passes a click and its view into the activity's click method. The buy listener calls the same
 * method, so only the view argument differs between the two.
 */
package com.garvifen.mobile.act.impl;

import android.view.View;

class LoanDetailActivityCouponClickListener
    implements View.OnClickListener
{

    final LoanDetailActivity_ this$0;

    LoanDetailActivityCouponClickListener(LoanDetailActivity_ activity) {
        super();
        this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        this$0.click(view);
    }
}
