/*
 * Stateless error listener whose single shared instance passes each event's arguments to the
 * static StockSocket.onError, which logs the first one.
 */
package com.garvifen.model.service;

import io.socket.emitter.Emitter;

final class ErrorListener implements Emitter.Listener {
    private static final ErrorListener instance = new ErrorListener();

    private ErrorListener() {
    }

    public static Emitter.Listener getInstance() {
        return instance;
    }

    @Override
    public void call(Object[] args) {
        StockSocket.onError(args);
    }
}
