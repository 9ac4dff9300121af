/*
 * Counts down 60 seconds in one-second ticks. On each tick it disables itself and writes the
 * remaining seconds through the register_resend_captcha string. startTimer restarts the single
 * CountDownTimer from 60 seconds if it is already running, and stores the callback that onFinish
 * calls. cancelTimer stops the countdown without calling the callback.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvifen.mobile.R;

public class TimerTextView extends TextView {

    private FinishCallback finishCallback;

    private CountDownTimer timer;
    private boolean running = false;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTimer();
    }

    private void initTimer() {
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setEnabled(false);
                // Integer division truncates, so 59,400 ms left shows 59.
                setText(String.format(getResources().getString(R.string.register_resend_captcha),
                        millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                running = false;
                finishCallback.onFinish();
            }
        };
    }

    public void startTimer(FinishCallback finishCallback) {

        if (running) {
            timer.cancel();
        }
        running = true;
        this.finishCallback = finishCallback;
        timer.start();
    }

    public boolean isRunning() {
        return this.running;
    }

    public void cancelTimer() {
        timer.cancel();
        running = false;
    }


    public interface FinishCallback {
        void onFinish();
    }
}
