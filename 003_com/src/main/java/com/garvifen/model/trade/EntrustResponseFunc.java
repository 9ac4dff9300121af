/*
 * A Func1 adapter for Observable.map that casts each emitted value to BodyResponse and hands it to
 * EntrustOrderRepository.transformResponse; any other value type fails with a ClassCastException.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;

final class EntrustResponseFunc implements rx.functions.Func1 {
    private final EntrustOrderRepository repository ;

    private EntrustResponseFunc(EntrustOrderRepository repository) {
        this.repository = repository;
    }

    public static rx.functions.Func1 create(EntrustOrderRepository repository) {
        return new EntrustResponseFunc(repository);
    }

    @Override public Object call(Object key) {
        return repository.transformResponse((BodyResponse) key);
    }
}
