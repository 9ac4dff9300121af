package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;

/**
 * Casts each item to BodyResponse and hands it to EntrustPresenter.mapOrderResponse; other types
 * throw ClassCastException.
 */
final class OrderResponseFunc implements rx.functions.Func1 {
    private final EntrustPresenter session ;

    private OrderResponseFunc(EntrustPresenter session) {
        this.session = session;
    }

    public static rx.functions.Func1 create(EntrustPresenter session) {
        return new OrderResponseFunc(session);
    }

    @Override public Object call(Object key) {
        return session.mapOrderResponse((BodyResponse) key);
    }
}
