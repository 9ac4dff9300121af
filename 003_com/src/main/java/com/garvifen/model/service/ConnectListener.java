/*
 * Socket.IO connect listener bound to one StockSocket through create; each event's arguments go
 * unchanged to that instance's onConnect.
 */
package com.garvifen.model.service;

import io.socket.emitter.Emitter;

final class ConnectListener implements Emitter.Listener {
    private final StockSocket service;

    private ConnectListener(StockSocket service) {
        this.service = service;
    }

    public static Emitter.Listener create(StockSocket service) {
        return new ConnectListener(service);
    }

    @Override
    public void call(Object[] args) {
        service.onConnect(args);
    }
}
