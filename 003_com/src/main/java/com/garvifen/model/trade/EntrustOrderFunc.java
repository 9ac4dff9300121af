package com.garvifen.model.trade;

/**
 * Expects the entity Order (com.garvifen.model.entities.Order), not the domain Order that
 * transformOrder returns.
 */
final class EntrustOrderFunc implements rx.functions.Func1 {
    private final EntrustOrderRepository repository ;

    private EntrustOrderFunc(EntrustOrderRepository repository) {
        this.repository = repository;
    }

    public static rx.functions.Func1 create(EntrustOrderRepository repository) {
        return new EntrustOrderFunc(repository);
    }

    @Override public Object call(Object key) {
        return repository.transformOrder((com.garvifen.model.entities.Order) key);
    }
}
