/*
 * Wraps a TradeAccountPresenter as a raw RxJava Func1: each item is cast to BodyResponse and
 * converted by the presenter's package-private mapResponse, reachable because both share a
 * package.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;

final class TradeAccountMapFunc implements rx.functions.Func1 {

    private final TradeAccountPresenter presenter;

    private TradeAccountMapFunc(TradeAccountPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 create(TradeAccountPresenter presenter) {
        return new TradeAccountMapFunc(presenter);
    }

    @Override
    public Object call(Object o) {
        return presenter.mapResponse((BodyResponse) o);
    }
}
