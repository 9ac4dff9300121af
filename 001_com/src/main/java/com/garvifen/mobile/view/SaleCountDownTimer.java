package com.garvifen.mobile.view;

import android.os.CountDownTimer;

import java.util.Locale;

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
        view.rightValue1.setText(formatLeft(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        view.uiHandler.sendEmptyMessage(UiMessageHandler.MSG_REFRESH);
    }

    /** Time left as hours:minutes:seconds, e.g. 3,725,000 ms gives "01:02:05". */
    static String formatLeft(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
