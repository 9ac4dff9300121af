package com.garvifen.model.client;

import android.os.RemoteException;

import com.garvifen.common.aidl.IStockCallback;
import com.garvifen.common.aidl.IStockService;
import com.garvifen.common.util.Logger2;

/**
 * The screens' line to the quote socket: register connects a listener to what the socket pushes, sendMessage sends a
 * subscription request to it.
 */
public class MessageBridge {

    public interface MessageListener {
        void onData(byte[] bytes);

        void onMessage(String messageType);
    }

    static BinderPool pool;
    private static IStockService service;

    public static synchronized void register(BinderPool pool, final MessageListener listener) {
        MessageBridge.pool = pool;
        service = IStockService.Stub.asInterface(pool.queryBinder(BinderPool.BINDER_STOCK));
        if (service == null) {
            return;
        }
        try {
            service.registerCallback(new IStockCallback.Stub() {
                @Override
                public void onMessage(String message) {
                    listener.onMessage(message);
                }

                @Override
                public void onBytes(byte[] bytes) {
                    listener.onData(bytes);
                }
            });
        } catch (RemoteException e) {
            Logger2.debug("register failed: " + e.getMessage());
        }
    }

    public static void sendMessage(String request) {
        IStockService stockService = service;
        if (stockService == null) {
            return;
        }
        try {
            stockService.subscribe(request);
        } catch (RemoteException e) {
            Logger2.debug("send failed: " + e.getMessage());
        }
    }
}
