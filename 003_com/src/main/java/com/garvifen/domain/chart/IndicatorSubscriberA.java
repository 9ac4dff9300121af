/*
 * Wraps computeIndicators as an RxJava Action1 for getKCharts; call casts each emitted value to a
 * List and its K-lines are filled in place.
 */
package com.garvifen.domain.chart;

import rx.functions.Action1;

import java.util.List;

final class IndicatorSubscriberA implements Action1 {

    private final ChartDataRepository repository;

    private IndicatorSubscriberA(ChartDataRepository repository) {
        this.repository = repository;
    }

    public static Action1 create(ChartDataRepository repository) {
        return new IndicatorSubscriberA(repository);
    }

    @Override
    public void call(Object o) {
        repository.computeIndicators((List) o);
    }
}
