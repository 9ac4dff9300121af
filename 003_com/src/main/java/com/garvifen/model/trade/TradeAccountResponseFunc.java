/*
 * A Func1 for the map in TradeRepository.getTradeAccount: it casts each emitted response to
 * BodyResponse and returns the result of transformAccount from the injected TradeAccountMapper;
 * other value types fail with a ClassCastException.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;

final class TradeAccountResponseFunc implements rx.functions.Func1 {
    private final TradeRepository repository ;

    private TradeAccountResponseFunc(TradeRepository repository) {
        this.repository = repository;
    }

    public static rx.functions.Func1 create(TradeRepository repository) {
        return new TradeAccountResponseFunc(repository);
    }

    @Override public Object call(Object key) {
        return repository.transformAccount((BodyResponse) key);
    }
}
