package com.garvifen.mobile.view;

import android.os.CountDownTimer;

import com.garvifen.mobile.common.Formatter;

/**
 * InvestBuyView's countdown of the sale time left, shown each second; when the sale ends the loan is asked for
 * again.
 */
class SaleCountDownTimer extends CountDownTimer {
    private final InvestBuyView view;

    SaleCountDownTimer(InvestBuyView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.rightLabel1.setText("剩余时间");
        view.rightValue1.setText(Formatter.formatDurationClock(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        view.uiHandler.sendEmptyMessage(UiMessageHandler.MSG_REFRESH);
    }
}
