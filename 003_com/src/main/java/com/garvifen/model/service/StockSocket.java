/*
 * Binder-side IStockService backed by one process-wide Socket.IO connection, created with the
 * token of the first getInstance call. The constructor registers listener objects that call back
 * into this class, and socket events are fanned out to every IStockCallback registered over
 * Binder, as strings through onMessage or raw bytes through onBytes. subscribe turns a JSON
 * request into an emit on the shared socket; callbacks registered after a connect event miss its
 * "onConnection" notice.
 */
package com.garvifen.model.service;

import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garvifen.common.aidl.IStockCallback;
import com.garvifen.common.aidl.IStockService;
import com.garvifen.common.util.GsonUtils;
import com.garvifen.common.util.Logger2;
import io.socket.client.IO;
import io.socket.client.Socket;

public class StockSocket extends IStockService.Stub {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile StockSocket instance;

    private Socket socket;

    private StockSocket(String token) {
        IO.Options opts = new IO.Options();
        opts.forceNew = false;
        // A null token becomes an empty token parameter, not the text "null".
        opts.query = "_sails_io_sdk_version=0.11.0&token=" + (token == null ? "" : token);
        opts.transports = new String[]{"websocket"};
        // the token value is masked in the log
        Logger2.debug("opts=" + opts.query.replaceAll("token=[^&]*", "token=***"));
        opts.path = "/stock/ws";
        try {
            socket = IO.socket("https://socket-host.example", opts);
            // Routing as registered: "market-data" reaches onPortfolioData and "trade-data"
            // reaches onMarketData through their listener classes.
            socket.on("connect", ConnectListener.create(this))
                    .on("error", ErrorListener.getInstance())
                    .on("reconnect", ReconnectListener.getInstance())
                    .on("disconnect", DisconnectListener.getInstance())
                    .on("market-data", MarketDataListener.create(this))
                    .on("portfolio-data", PortfolioDataListener.create(this))
                    .on("trade-data", TradeDataListener.create(this));
            socket.connect();
        } catch (URISyntaxException e) {
            Logger2.debug("connect error");
        }
    }

    /**
     * RemoteCallbackList drops a callback when its process dies; each broadcast must pair
     * beginBroadcast with finishBroadcast.
     */
    private RemoteCallbackList<IStockCallback> callbacks = new RemoteCallbackList<IStockCallback>();

    /**
     * The token is used only on the first call; later calls get the existing connection whatever
     * token they pass.
     */
    public static StockSocket getInstance(String token) {
        if (null == instance) {
            synchronized (StockSocket.class) {
                if (null == instance) {
                    instance = new StockSocket(token);
                }
            }
        }

        return instance;
    }

    /**
     * Exceptions during Binder dispatch are logged and reported as false instead of reaching the
     * caller.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        boolean result = false;

        try {
            result = super.onTransact(code, data, reply, flags);
        } catch (Exception e) {
            Logger2.debug("e=" + e.getMessage());
        }

        return result;
    }

    /**
     * Each callback has its own try, so a RemoteException from one still lets the notice reach the
     * rest.
     */
    private void notifyConnected() {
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

    /**
     * One try covers the loop, so an exception from one callback ends delivery to those after it;
     * finishBroadcast sits in finally to release the list.
     */
    private void broadcastMessage(String msg) {
        try {
            // Broadcast to all clients the new value.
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
                Logger2.debug("finishBroadcast fail");
            }
        }
    }

    /**
     * Same pattern as broadcastMessage, delivering the raw bytes through onBytes.
     */
    private void broadcastBytes(byte[] msg) {
        try {
            // Broadcast to all clients the new value.
            final int N = callbacks.beginBroadcast();
            for (int i = 0; i < N; i++) {
                callbacks.getBroadcastItem(i).onBytes(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                callbacks.finishBroadcast();
            } catch (Exception e) {
                Logger2.debug("finishBroadcast fail");
            }
        }
    }

    final void onMarketData(Object[] args) {
        try {
            broadcastMessage(args[0].toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void onPortfolioData(Object[] args) {
        // The cast is outside the try, so a non-JSONObject argument throws to the listener; a
        // missing or non-byte "data" value fails inside the try and is only printed.
        JSONObject obj = (JSONObject) args[0];
        try {
            byte[] byteData = (byte[]) obj.get("data");
            broadcastBytes(byteData);
        } catch (Exception e) {
            e.printStackTrace();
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

    final void onConnect(Object[] args) {
        notifyConnected();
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
     * Emits the parsed event with its args as a JSONArray and returns whether the socket is
     * connected now, which does not confirm the emit arrived.
     */
    @Override
    public boolean subscribe(String args) throws RemoteException {
        Logger2.debug("this=" + this + "\n订阅:" + args);
        ServiceRequest request =
            GsonUtils.fromJson(args, ServiceRequest.class);
        try {

            socket.emit(request.getEvent(), new JSONArray(request.getArgs()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return socket.connected();
    }

    @Override
    public void send(String event, String data) throws RemoteException {

    }

    @Override
    public void disconnect() throws RemoteException {

    }
}
