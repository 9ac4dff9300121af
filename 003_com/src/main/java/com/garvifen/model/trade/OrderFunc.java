package com.garvifen.model.trade;

import com.garvifen.model.entities.Order;

/**
 * Like SimOrderFunc, but forwards to submitSimOrder, so the order goes out through
 * otherApi.simOrder.
 */
final class OrderFunc implements rx.c.f_2 {
    private final TradeRepository repository ;
    private final com.c.a.f_2 session ;

    private OrderFunc(TradeRepository repository, com.c.a.f_2 session) {
        this.repository = repository;
        this.session = session;
    }

    public static rx.c.f_2 create(TradeRepository repository, com.c.a.f_2 session) {
        return new OrderFunc(repository, session);
    }

    @Override public Object call(Object key) {
        return repository.submitSimOrder(session, (Order)key);
    }
}
