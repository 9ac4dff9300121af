/*
 * Connect listener bound to one TradeSocket through create; each event's arguments go to that
 * instance's onConnect, which tells every registered callback "onConnection".
 */
package com.garvifen.model.service;

import io.socket.emitter.Emitter;

final class TradeConnectListener implements Emitter.Listener {
    private final TradeSocket service;

    private TradeConnectListener(TradeSocket service) {
        this.service = service;
    }

    public static Emitter.Listener create(TradeSocket service) {
        return new TradeConnectListener(service);
    }

    @Override
    public void call(Object[] args) {
        service.onConnect(args);
    }
}
