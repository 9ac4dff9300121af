/*
 * Stateless reconnect listener whose single shared instance passes each event to the static
 * TradeSocket.onReconnect, which only logs it.
 */
package com.garvifen.model.service;

import io.socket.emitter.Emitter;

final class TradeReconnectListener implements Emitter.Listener {
    private static final TradeReconnectListener instance = new TradeReconnectListener();

    private TradeReconnectListener() {
    }

    public static Emitter.Listener getInstance() {
        return instance;
    }

    @Override
    public void call(Object[] args) {
        TradeSocket.onReconnect(args);
    }
}
