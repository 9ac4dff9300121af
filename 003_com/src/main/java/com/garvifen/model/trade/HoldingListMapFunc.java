/*
 * Turns a HoldingListPresenter into a raw Func1 for Observable.map; each item is cast to
 * BodyResponse, so any other type throws ClassCastException, then goes to mapResponse.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;

final class HoldingListMapFunc implements rx.functions.Func1 {

    private final HoldingListPresenter presenter;

    private HoldingListMapFunc(HoldingListPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 create(HoldingListPresenter presenter) {
        return new HoldingListMapFunc(presenter);
    }

    @Override
    public Object call(Object o) {
        return presenter.mapResponse((BodyResponse) o);
    }
}
