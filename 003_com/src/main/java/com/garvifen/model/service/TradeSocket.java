/*
 * Second IStockService implementation built like StockSocket but on its own lazily created
 * Socket.IO connection, with a fixed query and no token argument. Listeners registered in the
 * constructor call back into this class; each "message" event is relayed as a string to every
 * IStockCallback registered over Binder, and subscribe emits a parsed JSON request on the shared
 * socket.
 */
package com.garvifen.model.service;

import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.net.URISyntaxException;

import com.garvifen.common.aidl.IStockCallback;
import com.garvifen.common.aidl.IStockService;
import com.garvifen.common.util.GsonUtils;
import com.garvifen.common.util.Logger2;
import io.socket.client.IO;
import io.socket.client.Socket;

public class TradeSocket extends IStockService.Stub {

    /**
     * Volatile so getInstance's double-checked locking publishes only a fully built instance.
     */
    private static volatile TradeSocket instance;

    private Socket socket;

    private TradeSocket() {
        IO.Options opts = new IO.Options();
        opts.forceNew = false;
        opts.query = "_sails_io_sdk_version=0.11.0&token=foobar";
        opts.path = "/trade/webhook";
        try {
            // No transports are set, so the client keeps its default transports, unlike the
            // websocket-only StockSocket.
            socket = IO.socket("http://internal-host.example", opts);
            socket.on("connect", TradeConnectListener.create(this))
                    .on("error", TradeErrorListener.getInstance())
                    .on("reconnect", TradeReconnectListener.getInstance())
                    .on("disconnect", TradeDisconnectListener.getInstance())
                    .on("message", TradeMessageListener.create(this));
            socket.connect();
        } catch (URISyntaxException e) {
            // On an unparsable URL the error is only logged and printed, leaving the socket field
            // unset.
            Logger2.debug("connect error");
            e.printStackTrace();
        }
    }

    private RemoteCallbackList<IStockCallback> callbacks = new RemoteCallbackList<IStockCallback>();

    public static TradeSocket getInstance() {
        if (null == instance) {
            synchronized (TradeSocket.class) {
                if (null == instance) {
                    instance = new TradeSocket();
                }
            }
        }

        return instance;
    }

    /**
     * Unlike StockSocket, dispatch exceptions are not caught here and reach the Binder caller.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * One try covers the loop, so a failing callback ends delivery to the rest; any exception from
     * finishBroadcast, such as when args[0] failed before beginBroadcast ran, is swallowed.
     */
    final void onMessage(Object[] args) {
        try {
            String msg = args[0].toString();
            final int N = callbacks.beginBroadcast();
            for (int i = 0; i < N; i++) {
                callbacks.getBroadcastItem(i).onMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                callbacks.finishBroadcast();
            } catch (Exception e) {

            }
        }
    }

    static void onDisconnect(Object[] args) {
        Logger2.debug("socket disconnect");
    }

    static void onReconnect(Object[] args) {
        Logger2.debug("socket reConnection");
    }

    static void onError(Object[] args) {
        Logger2.debug("error:" + args[0]);
    }

    /**
     * Each callback has its own try, so one RemoteException still lets the notice reach the rest.
     */
    final void onConnect(Object[] args) {
        Logger2.debug("socket connected");
        final int N = callbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                callbacks.getBroadcastItem(i).onMessage("onConnection");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
    }

    @Override
    public void registerCallback(IStockCallback cb) throws RemoteException {
        callbacks.register(cb);
    }

    @Override
    public void unregisterCallback(IStockCallback cb) throws RemoteException {
        callbacks.unregister(cb);
    }

    /**
     * Args go to emit as parsed, without StockSocket's JSONArray wrapping; the result is the
     * connected state at call time, not delivery.
     */
    @Override
    public boolean subscribe(String args) throws RemoteException {
        Logger2.debug("交易订阅:" + args);
        TradeSubscribeRequest request =
                GsonUtils.fromJson(args, TradeSubscribeRequest.class);
        socket.emit(request.getEvent(), request.getArgs());
        return socket.connected();
    }

    @Override
    public void send(String event, String data) throws RemoteException {

    }

    @Override
    public void disconnect() throws RemoteException {

    }
}
