/*
 * Listener bound to one StockSocket through create that hands each event's arguments to
 * onPortfolioData, where the "data" byte array is broadcast to registered callbacks.
 */
package com.garvifen.model.service;

import io.socket.emitter.Emitter;

final class PortfolioDataListener implements Emitter.Listener {
    private final StockSocket service;

    private PortfolioDataListener(StockSocket service) {
        this.service = service;
    }

    public static Emitter.Listener create(StockSocket service) {
        return new PortfolioDataListener(service);
    }

    @Override
    public void call(Object[] args) {
        service.onPortfolioData(args);
    }
}
