/*
 * Stateless reconnect listener: its single shared instance passes each event to the static
 * StockSocket.onReconnect, which only logs it.
 */
package com.garvifen.model.service;

import io.socket.emitter.Emitter;

final class ReconnectListener implements Emitter.Listener {
    private static final ReconnectListener instance = new ReconnectListener();

    private ReconnectListener() {
    }

    public static Emitter.Listener getInstance() {
        return instance;
    }

    @Override
    public void call(Object[] args) {
        StockSocket.onReconnect(args);
    }
}
