/*
 * Listener bound to one TradeSocket through create; each "message" event goes to onMessage, which
 * broadcasts the first argument's string form to registered callbacks.
 */
package com.garvifen.model.service;

import io.socket.emitter.Emitter;

final class TradeMessageListener implements Emitter.Listener {
    private final TradeSocket service;

    private TradeMessageListener(TradeSocket service) {
        this.service = service;
    }

    public static Emitter.Listener create(TradeSocket service) {
        return new TradeMessageListener(service);
    }

    @Override
    public void call(Object[] args) {
        service.onMessage(args);
    }
}
