/*
 * A Button that, once startCountDown is called, disables itself and shows a count that a
 * CountDownTimer updates every interval, then becomes clickable again with the restart text. Each
 * start registers a DataTransferReceiver for a cancel action through the app's data transfer
 * manager. Timer ticks turn into restCountDownTimes, and updateCountDownState uses that count to
 * choose the text, notify the optional CountDownListener, or end the run. A run ends through the
 * timer's onFinish, through resetAndUnregister when the count leaves its range, or when the cancel
 * action arrives.
 */
package com.garvifen.mobile.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.transfer.DataTransferListener;
import com.garvifen.mobile.transfer.DataTransferReceiver;
import com.garvifen.mobile.util.AppLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CountDownButton extends Button implements DataTransferListener {

    public String                logTag                     = getClass().getSimpleName();

    private boolean              countDownEnabled           = true;

    // 时间结束时是否显示【0】
    private boolean              displayZero                = true;

    // 倒计时开始时是否显示最大的数【如一般是60】
    private boolean              displayMaxValue            = true;

    /**
     * The timer of the current run; resetButton cancels it and sets it to null, and startCountDown
     * replaces it with a new one.
     */
    private CountDownTimer       countDownTimer;

    /**
     * 没有启动或倒数结束时,显示的文字
     */
    private String               normalText                 = getResources().getString(
                                                                    R.string.insurance_buy_flow_dlg_resend_sms_normal);
    /**
     * 即将重新发送时按钮显示的文字
     */
    private String               restartText;

    /**
     * 倒计时期间显示的文字
     */
    private String               countDownText              = getResources().getString(
                                                                    R.string.insurance_buy_flow_dlg_resend_sms_countdown_text_format);

    /**
     * 开始倒计时约定的时间
     */
    private long                 countDownTimeDuration      = 60 * 1000;

    /**
     * 倒计时间隔
     */
    private long                 countDownInterval          = 1000;

    /**
     * 开始倒计时的时间
     */
    private long                 startTime;

    /**
     * 结束倒计时的时间
     */
    private long                 futureTime;

    /**
     * Set in startCountDown to duration divided by interval, and compared against
     * restCountDownTimes on every update.
     */
    private long                 maxCountDownValue;

    private long                 minCountDownValue;

    private long                 remainingTime;

    /**
     * The count shown on the button: seeded with the max value at start, then recomputed on each
     * tick.
     */
    private long                 restCountDownTimes;

    private CountDownListener    countDownListener;

    /**
     * Built around this button as its DataTransferListener; registerDataTransferReceiver registers
     * this same instance and unRegisterDataTransferReceiver unregisters it.
     */
    private DataTransferReceiver dataTransferReceiver       = new DataTransferReceiver(this);

    /**
     * onCountDownStart fires after the timer starts and the first state is shown, and
     * onCountDownCancel fires only when resetButton stops an existing timer. onCountDownTick fires
     * for counts strictly between 0 and the max, or for the last 0 when zero is hidden.
     * onCountDownFinish comes from the timer's onFinish.
     */
    public interface CountDownListener {

        public void onCountDownStart();

        public void onCountDownTick(long millisUntilFinished);

        public void onCountDownFinish();

        public void onCountDownCancel();
    }

    public CountDownButton(Context context) {
        super(context);
        init(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * The attributes are not read, so texts and timing come from the field defaults or from the
     * setters.
     */
    private void init(Context context, AttributeSet attrs) {
    }

    public boolean isCountDownEnabled() {
        return countDownEnabled;
    }

    public void setCountDownEnabled(boolean countDownEnabled) {
        this.countDownEnabled = countDownEnabled;
    }

    public String getNormalText() {
        return normalText;
    }

    public void setNormalText(String normalText) {
        this.normalText = normalText;
    }

    public String getRestartText() {
        // Falls back to normalText when no restart text is set or it is empty.
        return (TextUtils.isEmpty(restartText) ? normalText : restartText);
    }

    public void setRestartText(String restartText) {
        this.restartText = restartText;
    }

    public String getCountDownText() {
        return countDownText;
    }

    public void setCountDownText(String countDownText) {
        this.countDownText = countDownText;
    }

    public long getCountDownTimeDuration() {
        return countDownTimeDuration;
    }

    public void setCountDownTimeDuration(long countDownTimeDuration) {
        this.countDownTimeDuration = countDownTimeDuration;
    }

    public long getCountDownInterval() {
        return countDownInterval;
    }

    public void setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
    }

    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public void setCountDownTimer(CountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }

    public CountDownListener getCountDownListener() {
        return countDownListener;
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public boolean isDisplayZero() {
        return displayZero;
    }

    public void setDisplayZero(boolean displayZero) {
        this.displayZero = displayZero;
    }

    public boolean isDisplayMaxValue() {
        return displayMaxValue;
    }

    public void setDisplayMaxValue(boolean displayMaxValue) {
        this.displayMaxValue = displayMaxValue;
    }

    public long getRestCountDownTimes() {
        return restCountDownTimes;
    }

    public long getMaxCountDownValue() {
        return maxCountDownValue;
    }

    public long getMinCountDownValue() {
        return minCountDownValue;
    }

    /**
     * The order is: register the receiver, fix the time window, reset any previous run, build and
     * start the timer, then show the first state and notify the listener.
     */
    public void startCountDown() {

        // 注册广播接收器
        registerDataTransferReceiver();

        // 测试代码
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        startTime = System.currentTimeMillis();
        futureTime = startTime + getCountDownTimeDuration();

        // 每次点击重置Button状态
        resetButton();

        // 测试代码
        AppLog.debug(logTag, "start  time = " + dateFormat.format(new Date(startTime)));
        AppLog.debug(logTag, "future time = " + dateFormat.format(new Date(futureTime)));

        // 以绝对结束时间作为计时长度,剩余次数由 onTick 的值减去开始时间得出
        countDownTimer = new CountDownTimer(futureTime, getCountDownInterval()) {

            @Override
            public void onTick(long millisUntilFinished) {

                // 测试代码
                AppLog.debug(logTag, "onTick = " + millisUntilFinished
                                + dateFormat.format(new Date(millisUntilFinished)) + " TheadId = "
                                + Thread.currentThread().getId());

                // The milliseconds remaining in the window, e.g.
                // startTime + 42300 gives 42300. It goes negative once the tick value drops below
                // startTime.
                remainingTime = millisUntilFinished - startTime;
                // Integer division truncates toward zero: 42300 ms with a 1000 ms interval gives
                // 42, and any remainingTime from -999 to 999 gives 0.
                restCountDownTimes = remainingTime / getCountDownInterval();

                // 测试代码
                AppLog.debug(logTag, " restCountDownTime = " + restCountDownTimes);

                updateCountDownState(millisUntilFinished);
            }

            @Override
            public void onFinish() {

                // 测试代码
                AppLog.debug(logTag, "onFinish");

                // Restores the restart text and the enabled state directly, without going through
                // resetButton.
                setText(getRestartText());
                setEnabled(true);

                if (countDownListener != null) {
                    countDownListener.onCountDownFinish();
                }
            }
        };

        // For example 60000 / 1000 gives 60; countDownInterval must be nonzero, since it is the
        // divisor here and in onTick.
        maxCountDownValue = getCountDownTimeDuration() / getCountDownInterval();
        minCountDownValue = 0;

        // Seeding the count with the max sends the next updateCountDownState call into its max
        // branch.
        restCountDownTimes = maxCountDownValue;

        countDownTimer.start();

        // Shows the full count (when displayMaxValue is set) right away, instead of waiting for
        // the first tick.
        updateCountDownState(maxCountDownValue);

        if (countDownListener != null) {
            countDownListener.onCountDownStart();
        }
    }

    private void setDisabledCountText(long restCountDownTimes) {
        // The count-down text is used as a format string, with the count passed as a String, so 42
        // is passed as "42".
        setText(String.format(getCountDownText(), String.valueOf(restCountDownTimes)));
    }

    /**
     * Keeps the button disabled on every tick. Any state outside the 0 to max range, including a
     * negative count after the window, ends the countdown through resetAndUnregister.
     */
    private void updateCountDownState(long millisUntilFinished) {

        setEnabled(false);

        // At the max the text is set only when displayMaxValue is on, and no tick is sent to the
        // listener.
        if (restCountDownTimes == maxCountDownValue) {

            if (isDisplayMaxValue()) {
                setDisabledCountText(restCountDownTimes);
            }
        } else if (restCountDownTimes == minCountDownValue) {
            if (isDisplayZero()) {
                // With zero shown, a tick value at or after startTime keeps "0" on the button; an
                // earlier value ends the run.
                if (millisUntilFinished >= startTime) {
                    setDisabledCountText(restCountDownTimes);
                } else {
                    resetAndUnregister();
                }
            } else {
                // With zero hidden, a count of 0 ends the run at once and still sends one last
                // tick to the listener.
                resetAndUnregister();

                // 通知最后一次剩余时间
                if (countDownListener != null) {
                    countDownListener.onCountDownTick(millisUntilFinished);
                }
            }
        } else if (restCountDownTimes > minCountDownValue
                        && restCountDownTimes < maxCountDownValue) {

            setDisabledCountText(restCountDownTimes);

            // 通知index秒的剩余时间
            if (countDownListener != null) {
                countDownListener.onCountDownTick(millisUntilFinished);
            }
        } else {
            resetAndUnregister();
        }
    }

    public void broadcastCancel() {
        // Sends the same action string that setDataTransferIntentFilter adds to the filter and
        // that onReceive matches.
        App.getInstance().getDataTransferManager().sendTransfer("ACTION_COUNTDOWNBUTTON_CANCEL");
    }

    private void resetButton() {
        // Only an existing timer is cancelled and reported, so calling this with no run active
        // fires no onCountDownCancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            if (countDownListener != null) {
                countDownListener.onCountDownCancel();
            }
        }
        countDownTimer = null;
        setText(getRestartText());
        setEnabled(true);
        setClickable(true);
    }

    private void resetAndUnregister() {
        // View.post queues resetButton on the view's message queue, so it runs after the current
        // callback returns; the receiver is unregistered right away.
        post(new Runnable() {
            @Override
            public void run() {
                resetButton();
            }
        });

        // 注销广播接收器
        unRegisterDataTransferReceiver(dataTransferReceiver);
    }

    @Override
    public boolean supportDataTransfer() {

        return true;
    }

    @Override
    public void setDataTransferIntentFilter(IntentFilter intentFilter) {
        AppLog.debug(logTag, "setDataTransferIntentFilter");

        if (intentFilter != null) {
            // Adds the single action that onReceive acts on.
            intentFilter.addAction("ACTION_COUNTDOWNBUTTON_CANCEL");
        }
    }

    @Override
    public void registerDataTransferReceiver() {
        AppLog.debug(logTag, "registerDataTransferReceiver");

        // supportDataTransfer returns true here, so every call builds the filter and registers the
        // receiver.
        if (supportDataTransfer()) {
            IntentFilter intentFilter = new IntentFilter();

            setDataTransferIntentFilter(intentFilter);

            App.getInstance().getDataTransferManager()
                            .registerReceiver(dataTransferReceiver, intentFilter);
        }
    }

    @Override
    public void unRegisterDataTransferReceiver(BroadcastReceiver extraDataTransferReceiver) {
        AppLog.debug(logTag, "unRegisterDataTransferReceiver");

        if (dataTransferReceiver != null) {

            App.getInstance().getDataTransferManager()
                            .unregisterReceiver(dataTransferReceiver);
        }

        if (extraDataTransferReceiver != null) {

            App.getInstance().getDataTransferManager()
                            .unregisterReceiver(extraDataTransferReceiver);
        }
    }

    @Override
    public void onReceive(String action, int requestCode, Bundle extras) {
        AppLog.debug(logTag, "onReceive");

        /*---------- 收到广播 根据具体情况处理 -----------*/
        if ("ACTION_COUNTDOWNBUTTON_CANCEL".equals(action)) {
            resetAndUnregister();
        }
    }

}
