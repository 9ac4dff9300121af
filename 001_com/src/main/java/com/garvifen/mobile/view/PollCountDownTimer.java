package com.garvifen.mobile.view;

import android.os.CountDownTimer;

/**
 * InvestBuyView's poll once the opening time has come: each tick asks for the loan again, until it shows open.
 */
class PollCountDownTimer extends CountDownTimer {
    private final InvestBuyView view;

    PollCountDownTimer(InvestBuyView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.uiHandler.sendEmptyMessage(UiMessageHandler.MSG_REFRESH);
    }

    @Override
    public void onFinish() {
    }
}
