package com.garvifen.mobile.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * InvestBuyView's info mark beside the repayment method: a tap (finger lifted) goes to the box's
 * OnRepayStatusViewClickListener.
 */
class RightValue2TouchListener implements View.OnTouchListener {
    private final InvestBuyView view;

    RightValue2TouchListener(InvestBuyView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && view.repayStatusClickListener != null) {
            view.repayStatusClickListener.onRepayStatusViewClick(view.loanInfo);
        }
        return true;
    }
}
