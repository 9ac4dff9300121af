/*
 * Listener bound to one StockSocket, used there for "trade-data" events; each event goes to
 * onMarketData, which broadcasts the first argument's string form to callbacks.
 */
package com.garvifen.model.service;

import io.socket.emitter.Emitter;

final class TradeDataListener implements Emitter.Listener {
    private final StockSocket service;

    private TradeDataListener(StockSocket service) {
        this.service = service;
    }

    public static Emitter.Listener create(StockSocket service) {
        return new TradeDataListener(service);
    }

    @Override
    public void call(Object[] args) {
        service.onMarketData(args);
    }
}
