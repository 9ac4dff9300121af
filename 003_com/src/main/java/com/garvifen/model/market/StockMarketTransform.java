/*
 * Exposes StockMarketPresenter.transformResponse as an RxJava Func1, holding the presenter so map
 * can call it on each item; an item that is not a BodyResponse throws ClassCastException.
 */
package com.garvifen.model.market;

import com.garvifen.domain.model.BodyResponse;

import rx.functions.Func1;

final class StockMarketTransform implements Func1 {
    private final StockMarketPresenter stockMarket;

    private StockMarketTransform(StockMarketPresenter stockMarket) {
        this.stockMarket = stockMarket;
    }

    public static Func1 create(StockMarketPresenter stockMarket) {
        return new StockMarketTransform(stockMarket);
    }

    @Override
    public Object call(Object o) {
        return stockMarket.transformResponse((BodyResponse) o);
    }
}
