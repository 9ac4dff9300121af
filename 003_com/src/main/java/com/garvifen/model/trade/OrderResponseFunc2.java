package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;

/**
 * Maps submitOrder replies through transformBody; each item must be a BodyResponse.
 */
final class OrderResponseFunc2 implements rx.c.f_2 {
    private final TradeRepository repository ;

    private OrderResponseFunc2(TradeRepository repository) {
        this.repository = repository;
    }

    public static rx.c.f_2 create(TradeRepository repository) {
        return new OrderResponseFunc2(repository);
    }

    @Override public Object call(Object key) {
        return repository.transformBody((BodyResponse) key);
    }
}
