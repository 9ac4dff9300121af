/*
 * Listener bound to one StockSocket through create; each event it receives goes to that instance's
 * onPortfolioData, which expects a JSONObject carrying bytes under "data".
 */
package com.garvifen.model.service;

import io.socket.emitter.Emitter;

final class MarketDataListener implements Emitter.Listener {
    private final StockSocket service;

    private MarketDataListener(StockSocket service) {
        this.service = service;
    }

    public static Emitter.Listener create(StockSocket service) {
        return new MarketDataListener(service);
    }

    @Override
    public void call(Object[] args) {
        service.onPortfolioData(args);
    }
}
