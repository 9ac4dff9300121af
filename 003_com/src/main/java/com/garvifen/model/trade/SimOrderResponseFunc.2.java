package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;

/**
 * Same cast as OrderResponseFunc, but forwards to mapResponse instead of mapOrderResponse.
 */
final class SimOrderResponseFunc implements rx.functions.Func1 {
    private final EntrustPresenter session ;

    private SimOrderResponseFunc(EntrustPresenter session) {
        this.session = session;
    }

    public static rx.functions.Func1 create(EntrustPresenter session) {
        return new SimOrderResponseFunc(session);
    }

    @Override public Object call(Object key) {
        return session.mapResponse((BodyResponse) key);
    }
}
