package com.garvifen.mobile.view;

import android.os.CountDownTimer;

/**
 * InvestBuyView's poll over the time left before the loan opens: each tick asks for the loan again; at the end
 * the box shows the loan open.
 */
class LoanPollCountDownTimer extends CountDownTimer {
    private final InvestBuyView view;

    LoanPollCountDownTimer(InvestBuyView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.uiHandler.sendEmptyMessage(UiMessageHandler.MSG_REFRESH);
    }

    @Override
    public void onFinish() {
        view.showOpenedState();
    }
}
