package com.peldevia.algalon.window;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.peldevia.algalon.AlgalonSdk;
import com.peldevia.algalon.model.EventBatch;
import com.peldevia.algalon.persistent.EventStore;

/**
 * Uploads run on this HandlerThread so network work stays off the main thread.
 */
public class PollingExecutor {
    private HandlerThread thread = new HandlerThread("ViewProcessExecutor");
    private static final int MSG_POLL = 1;
    private static volatile PollingExecutor instance;
    private Handler handler;

    public static PollingExecutor getInstance() {
        if (instance == null) {
            synchronized (PollingExecutor.class) {
                if (instance == null) {
                    instance = new PollingExecutor();
                }
            }
        }
        return instance;
    }

    private PollingExecutor() {
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_POLL:
                        // Each round sends at most one stored entry, then reads the interval
                        // again. For example, 10 seconds schedules the next round 10000 ms later.
                        String[] dataPair = EventStore.load();
                        if (dataPair != null) {
                            Uploader.getInstance().upload(EventBatch.fromJson(dataPair[1]), dataPair[0]);
                        }
                        sendEmptyMessageDelayed(MSG_POLL, AlgalonSdk.pollIntervalSeconds * 1000);
                        break;
                }
            }
        };
    }

    public void schedule() {
        // Keeps a single poll chain running. Without this check, a second call would start a
        // parallel chain and double the rate.
        if (!handler.hasMessages(MSG_POLL)) {
            handler.sendEmptyMessage(MSG_POLL);
        }
    }

    public void stop() {
        if (handler.hasMessages(MSG_POLL)) {
            handler.removeMessages(MSG_POLL);
        }
        // Quits the thread and clears the singleton, so the next getInstance builds a fresh
        // thread. An instance already held must not be used after stop.
        thread.quit();
        thread = null;
        handler = null;
        instance = null;
    }

}
