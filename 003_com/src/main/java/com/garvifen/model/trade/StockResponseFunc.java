/*
 * A Func1 for the map in TradeRepository.getStockHolding: it casts each response to BodyResponse
 * and returns the result of transformStock, which the injected StockMapper produces.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;

final class StockResponseFunc implements rx.functions.Func1 {
    private final TradeRepository repository ;

    private StockResponseFunc(TradeRepository repository) {
        this.repository = repository;
    }

    public static rx.functions.Func1 create(TradeRepository repository) {
        return new StockResponseFunc(repository);
    }

    @Override public Object call(Object key) {
        return repository.transformStock((BodyResponse) key);
    }
}
