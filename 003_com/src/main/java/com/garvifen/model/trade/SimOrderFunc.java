/*
 * A Func1 for the flatMap in TradeRepository.placeOrderExt: it casts the zipped result to an
 * entity Order and returns the Observable from submitOrder, which sends the order through
 * orderModel using the per-call Gson.
 */
package com.garvifen.model.trade;

import com.garvifen.model.entities.Order;

final class SimOrderFunc implements rx.functions.Func1 {
    private final TradeRepository repository ;
    private final com.google.gson.Gson session ;

    private SimOrderFunc(TradeRepository repository, com.google.gson.Gson session) {
        this.repository = repository;
        this.session = session;
    }

    public static rx.functions.Func1 create(TradeRepository repository, com.google.gson.Gson session) {
        return new SimOrderFunc(repository, session);
    }

    @Override public Object call(Object key) {
        return repository.submitOrder(session, (Order)key);
    }
}
