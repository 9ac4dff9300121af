/*
 * Adapts SimDealListPresenter.mapResponse to a raw RxJava Func1: every item is cast to
 * BodyResponse, then mapped through the presenter's orderMapper, so a non-BodyResponse item throws
 * ClassCastException.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;

final class SimDealListMapFunc implements rx.functions.Func1 {

    private final SimDealListPresenter presenter;

    private SimDealListMapFunc(SimDealListPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 create(SimDealListPresenter presenter) {
        return new SimDealListMapFunc(presenter);
    }

    @Override
    public Object call(Object order) {
        return presenter.mapResponse((BodyResponse) order);
    }
}
