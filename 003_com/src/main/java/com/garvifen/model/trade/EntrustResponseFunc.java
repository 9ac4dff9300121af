package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;

/**
 * Casts each item to BodyResponse and runs it through EntrustOrderRepository.transformResponse.
 */
final class EntrustResponseFunc implements rx.c.f_2 {
    private final EntrustOrderRepository repository ;

    private EntrustResponseFunc(EntrustOrderRepository repository) {
        this.repository = repository;
    }

    public static rx.c.f_2 create(EntrustOrderRepository repository) {
        return new EntrustResponseFunc(repository);
    }

    @Override public Object call(Object key) {
        return repository.transformResponse((BodyResponse) key);
    }
}
