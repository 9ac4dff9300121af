package com.peldevia.algalon.window;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.peldevia.algalon.ViewRefresher;

/**
 * Lazily created singleton. It runs ViewRefresher.refresh on its own HandlerThread and reschedules
 * itself every 300 ms until postponed or stopped.
 */
public class ViewProcessScheduler {
    private static volatile ViewProcessScheduler instance;
    private HandlerThread thread;
    private Handler handler;
    private static final int MSG_REFRESH = 0x001;

    public static ViewProcessScheduler getInstance() {
        if (instance == null) {
            synchronized (ViewProcessScheduler.class) {
                if (instance == null) {
                    instance = new ViewProcessScheduler();
                }
            }
        }
        return instance;
    }

    private ViewProcessScheduler() {
        thread = new HandlerThread("ViewProcessExecutor");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REFRESH:
                        ViewRefresher.getInstance().refresh();
                        //间隔300毫秒检查一次
                        sendEmptyMessageDelayed(MSG_REFRESH, 300);
                        break;
                }
            }
        };
    }

    public void start() {
        // Checking for a pending message keeps repeated start calls from running two refresh
        // chains at once.
        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    public void postpone() {
        // Only a pending chain is pushed back; if nothing is pending, nothing starts.
        if (handler.hasMessages(MSG_REFRESH)) {
            handler.removeMessages(MSG_REFRESH);
            //延迟1秒检查一次，重复调用会不断重置此消息
            handler.sendEmptyMessageDelayed(MSG_REFRESH, 1000);
        }
    }

    public void stop() {
        if (handler.hasMessages(MSG_REFRESH)) {
            handler.removeMessages(MSG_REFRESH);
        }
        // After this the singleton is discarded, so the next getInstance builds a fresh thread and
        // handler.
        thread.quit();
        thread = null;
        handler = null;
        instance = null;
    }
}
