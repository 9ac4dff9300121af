/*
 * Wraps a DealListPresenter as a raw RxJava Func1: each emitted item is cast to BodyResponse and
 * converted by the presenter's package-private mapResponse, which this class can reach from the
 * same package.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;

final class DealListMapFunc implements rx.functions.Func1 {

    private final DealListPresenter presenter;

    private DealListMapFunc(DealListPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 create(DealListPresenter presenter) {
        return new DealListMapFunc(presenter);
    }

    @Override
    public Object call(Object order) {
        return presenter.mapResponse((BodyResponse) order);
    }
}
