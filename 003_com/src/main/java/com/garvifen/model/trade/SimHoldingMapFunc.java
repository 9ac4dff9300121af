/*
 * Adapts SimHoldingPresenter.mapResponse to a raw RxJava Func1: each item is cast to BodyResponse
 * and mapped through the presenter's orderMapper, so a non-BodyResponse item throws
 * ClassCastException.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;

final class SimHoldingMapFunc implements rx.functions.Func1 {

    private final SimHoldingPresenter presenter;

    private SimHoldingMapFunc(SimHoldingPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 create(SimHoldingPresenter presenter) {
        return new SimHoldingMapFunc(presenter);
    }

    @Override
    public Object call(Object o) {
        return presenter.mapResponse((BodyResponse) o);
    }
}
