/*
 * Single shared error listener for the trade socket, handing each event to the static
 * TradeSocket.onError, which logs the first argument.
 */
package com.garvifen.model.service;

import io.socket.emitter.Emitter;

final class TradeErrorListener implements Emitter.Listener {
    private static final TradeErrorListener instance = new TradeErrorListener();

    private TradeErrorListener() {
    }

    public static Emitter.Listener getInstance() {
        return instance;
    }

    @Override
    public void call(Object[] args) {
        TradeSocket.onError(args);
    }
}
