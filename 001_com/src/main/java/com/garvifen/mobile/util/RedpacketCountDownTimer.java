/*
 * Counts down and, on finish, calls the listener given to the constructor; ticks are ignored.
 * Nothing runs until start() is called on the inherited CountDownTimer.
 */
package com.garvifen.mobile.util;

import android.os.CountDownTimer;

/**
 * 红包倒计时, 结束时回调
 *
 */
public class RedpacketCountDownTimer extends CountDownTimer {

    private static final String TAG = "GarvifenRedpacketCountDownTimer";

    private int tickCount = 0;

    private CountDownFinishListener finishListener;

    public RedpacketCountDownTimer(long millisInFuture, long countDownInterval, CountDownFinishListener finishListener) {
        super(millisInFuture, countDownInterval);
        this.finishListener = finishListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // finishListener must not be null, or this throws NullPointerException.
        finishListener.onCountDownFinished();
    }

    // 计时定时器的回调
    public interface CountDownFinishListener {
         void onCountDownFinished();
    }
}
