/*
 * Stateless disconnect listener: a single instance, built at class load and returned by
 * getInstance, hands each event's arguments to the static StockSocket.onDisconnect.
 */
package com.garvifen.model.service;

import io.socket.emitter.Emitter;

final class DisconnectListener implements Emitter.Listener {
    private static final DisconnectListener instance = new DisconnectListener();

    private DisconnectListener() {
    }

    public static Emitter.Listener getInstance() {
        return instance;
    }

    @Override
    public void call(Object[] args) {
        StockSocket.onDisconnect(args);
    }
}
