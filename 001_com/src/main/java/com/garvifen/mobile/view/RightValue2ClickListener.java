package com.garvifen.mobile.view;

import android.view.View;

/**
 * InvestBuyView's repayment method value: a click goes to the box's OnRepayStatusViewClickListener.
 */
class RightValue2ClickListener implements View.OnClickListener {
    private final InvestBuyView view;

    RightValue2ClickListener(InvestBuyView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.repayStatusClickListener != null) {
            view.repayStatusClickListener.onRepayStatusViewClick(view.loanInfo);
        }
    }
}
