package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;

/**
 * Used by cancelOrder; calls mapResponse, and a non-BodyResponse item fails the cast.
 */
final class SimOrderResponseFunc implements rx.functions.Func1 {

    private final EntrustPresenter session;

    private SimOrderResponseFunc(EntrustPresenter session) {
        this.session = session;
    }

    public static rx.functions.Func1 create(EntrustPresenter session) {
        return new SimOrderResponseFunc(session);
    }

    @Override
    public Object call(Object o) {
        return session.mapResponse((BodyResponse) o);
    }
}
