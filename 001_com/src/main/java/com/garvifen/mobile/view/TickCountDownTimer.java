package com.garvifen.mobile.view;

import android.os.CountDownTimer;

import com.garvifen.mobile.common.Formatter;

/**
 * InvestBuyView's countdown to the loan's opening, shown each second; when it runs out the box polls for the loan
 * to open.
 */
class TickCountDownTimer extends CountDownTimer {
    private final InvestBuyView view;

    TickCountDownTimer(InvestBuyView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.rightLabel1.setText("距开标");
        view.rightValue1.setText(Formatter.formatDurationClock(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        view.startPollTimer();
    }
}
