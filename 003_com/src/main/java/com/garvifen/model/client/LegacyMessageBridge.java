package com.garvifen.model.client;

import android.os.RemoteException;

import com.garvifen.common.aidl.IStockService;
import com.garvifen.common.util.Logger2;

/**
 * The screens' line to the trade socket, through the pool that MessageBridge registered with: sends a trade subscription request (a TradeSubscribeRequest as JSON).
 */
public class LegacyMessageBridge {

    public static void sendMessage(String request) {
        BinderPool pool = MessageBridge.pool;
        IStockService service = pool == null ? null
                : IStockService.Stub.asInterface(pool.queryBinder(BinderPool.BINDER_TRADE));
        if (service == null) {
            return;
        }
        try {
            service.subscribe(request);
        } catch (RemoteException e) {
            Logger2.debug("send failed: " + e.getMessage());
        }
    }
}
