/*
 * A Handler that passes each message to a callback held only through a weak reference, so the
 * handler does not keep the callback alive; once the callback is collected, messages are dropped
 * silently.
 */
package com.garvifen.mobile.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private final WeakReference<MessageCallback> listenerRef;

    public WeakHandler(MessageCallback listener) {
        listenerRef = new WeakReference<MessageCallback>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MessageCallback listener = listenerRef.get();
        if (listener != null) {
            listener.onMessage(msg);
        }
    }

    /**
     * Called from handleMessage on the thread of the handler's Looper.
     */
    public interface MessageCallback {
        void onMessage(Message msg);
    }
}
