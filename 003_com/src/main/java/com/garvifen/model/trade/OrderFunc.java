/*
 * A Func1 for the flatMap in TradeRepository.placeOrder: it casts the zipped result to an entity
 * Order and returns the Observable from submitSimOrder, which serialises with the Gson created for
 * that call.
 */
package com.garvifen.model.trade;

import com.garvifen.model.entities.Order;

final class OrderFunc implements rx.functions.Func1 {
    private final TradeRepository repository ;
    private final com.google.gson.Gson session ;

    private OrderFunc(TradeRepository repository, com.google.gson.Gson session) {
        this.repository = repository;
        this.session = session;
    }

    public static rx.functions.Func1 create(TradeRepository repository, com.google.gson.Gson session) {
        return new OrderFunc(repository, session);
    }

    @Override public Object call(Object key) {
        return repository.submitSimOrder(session, (Order)key);
    }
}
