package com.garvifen.model.trade;

import com.garvifen.model.entities.Order;

/**
 * Items must be entity Orders. Each is serialized with the held session and submitted through
 * submitOrder.
 */
final class SimOrderFunc implements rx.c.f_2 {
    private final TradeRepository repository ;
    private final com.c.a.f_2 session ;

    private SimOrderFunc(TradeRepository repository, com.c.a.f_2 session) {
        this.repository = repository;
        this.session = session;
    }

    public static rx.c.f_2 create(TradeRepository repository, com.c.a.f_2 session) {
        return new SimOrderFunc(repository, session);
    }

    @Override public Object call(Object key) {
        return repository.submitOrder(session, (Order)key);
    }
}
