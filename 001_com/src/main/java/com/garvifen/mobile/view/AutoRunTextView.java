package com.garvifen.mobile.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvifen.mobile.util.AppLog;

/**
 * @apiNote 持续变化的数值文本显示
 */
public class AutoRunTextView extends TextView {
    private volatile boolean running;
    private TextFormatter formatStrategy = new PercentFormatter();

    public double current;
    public double total;
    public double step;//增量
    /**
     * This is static, so changing it affects every instance.
     */
    public static int stepCount = 50;
    /** Pause between two frames of the count-up, so 50 frames take about one second. */
    private static final long FRAME_DELAY_MILLIS = 20;


    public AutoRunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIformateStrategy(TextFormatter iformatStrategy) {
        this.formatStrategy = iformatStrategy;
    }

    public void startRun2(double totalNum) {
        total = totalNum;
        // The count-up takes stepCount messages, e.g. total 100 gives step 2 and 50 frames; a
        // total of 0 stops after the first frame.
        step = totalNum / stepCount;
        current = 0.0;
        AppLog.debug("run", "startRun(): totalNum: " + totalNum + ",stepNum: " + step);
        handler.removeCallbacksAndMessages(null);
        handler.sendMessage(handler.obtainMessage());// 发送消息
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * A Handler built with no Looper binds to the thread that constructs the view, so every frame
     * runs setText on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            current = current + step;

            AutoRunTextView.this.setText(formatStrategy.format("" + current));

            // Each frame re-posts itself until current reaches total; the else branch clamps to
            // total so the last frame shows the exact value.
            if (current < total) {
                handler.sendMessageDelayed(handler.obtainMessage(), FRAME_DELAY_MILLIS);
                running = true;
            } else {
                current = total;
                AutoRunTextView.this.setText(formatStrategy.format("" + current));
                running = false;
            }
        }
    };
}
