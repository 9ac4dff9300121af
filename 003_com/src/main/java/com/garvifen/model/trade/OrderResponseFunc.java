/*
 * Raw Func1 used by EntrustPresenter.getOrderHistory: casts each item to BodyResponse and converts
 * it with the presenter's mapOrderResponse, which applies orderMapper.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;

final class OrderResponseFunc implements rx.functions.Func1 {

    private final EntrustPresenter session;

    private OrderResponseFunc(EntrustPresenter session) {
        this.session = session;
    }

    public static rx.functions.Func1 create(EntrustPresenter session) {
        return new OrderResponseFunc(session);
    }

    @Override
    public Object call(Object o) {
        return session.mapOrderResponse((BodyResponse) o);
    }
}
