/*
 * A Func1 that TradeRepository.submitOrder uses to map each order response: it casts the response
 * to BodyResponse and returns the result of transformBody, which runs it through the repository's
 * OrderMapper.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;

final class OrderResponseFunc2 implements rx.functions.Func1 {
    private final TradeRepository repository ;

    private OrderResponseFunc2(TradeRepository repository) {
        this.repository = repository;
    }

    public static rx.functions.Func1 create(TradeRepository repository) {
        return new OrderResponseFunc2(repository);
    }

    @Override public Object call(Object key) {
        return repository.transformBody((BodyResponse) key);
    }
}
