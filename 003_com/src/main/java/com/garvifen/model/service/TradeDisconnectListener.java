/*
 * Stateless disconnect listener for the trade socket: one shared instance passes each event to the
 * static TradeSocket.onDisconnect, which only logs it.
 */
package com.garvifen.model.service;

import io.socket.emitter.Emitter;

final class TradeDisconnectListener implements Emitter.Listener {
    private static final TradeDisconnectListener instance = new TradeDisconnectListener();

    private TradeDisconnectListener() {
    }

    public static Emitter.Listener getInstance() {
        return instance;
    }

    @Override
    public void call(Object[] args) {
        TradeSocket.onDisconnect(args);
    }
}
