/*
 * A Func1 adapter for the map in TradeRepository.submitSimOrder: it casts each emitted item to
 * BodyResponse2 and returns transformSimResponse of it, failing with a ClassCastException on any
 * other type.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse2;

final class HoldingResponseFunc implements rx.functions.Func1 {
    private final TradeRepository repository ;

    private HoldingResponseFunc(TradeRepository repository) {
        this.repository = repository;
    }

    public static rx.functions.Func1 create(TradeRepository repository) {
        return new HoldingResponseFunc(repository);
    }

    @Override public Object call(Object key) {
        return repository.transformSimResponse((BodyResponse2) key);
    }
}
