package com.garvifen.mobile.view;

import android.os.CountDownTimer;

/**
 * The header's refresh countdown (LoanDetailTitleView.startCountDown): when it runs out, the header binds its data
 * again.
 */
class RefreshCountDownTimer extends CountDownTimer {
    private final LoanDetailTitleView view;

    RefreshCountDownTimer(LoanDetailTitleView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        view.setDate(view.getData());
    }
}
