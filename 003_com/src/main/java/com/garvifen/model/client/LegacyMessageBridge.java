package com.garvifen.model.client;

import android.os.RemoteException;

import com.garvifen.common.aidl.IStockCallback;
import com.garvifen.common.aidl.IStockService;
import com.garvifen.common.util.EventBusUtils;
import com.garvifen.common.util.GsonUtils;
import com.garvifen.common.util.Logger2;
import com.garvifen.domain.model.TradeInfo;

/**
 * The screens' line to the trade socket, through the pool that MessageBridge registered with: sends a trade subscription request (a TradeSubscribeRequest as JSON);
 * from the first one on, each trade message the socket receives is posted on the event bus as a TradeInfo.
 */
public class LegacyMessageBridge {

    private static IStockService registered;

    public static void sendMessage(String request) {
        BinderPool pool = MessageBridge.pool;
        IStockService service = pool == null ? null
                : IStockService.Stub.asInterface(pool.queryBinder(BinderPool.BINDER_TRADE));
        if (service == null) {
            return;
        }
        try {
            register(service);
            service.subscribe(request);
        } catch (RemoteException e) {
            Logger2.debug("send failed: " + e.getMessage());
        }
    }

    private static synchronized void register(IStockService service) throws RemoteException {
        if (service.asBinder() == (registered == null ? null : registered.asBinder())) {
            return;
        }
        registered = service;
        service.registerCallback(new IStockCallback.Stub() {
            @Override
            public void onMessage(String message) {
                if (!"onConnection".equals(message)) {
                    EventBusUtils.post(GsonUtils.fromJson(message, TradeInfo.class));
                }
            }

            @Override
            public void onBytes(byte[] bytes) {
            }
        });
    }
}
