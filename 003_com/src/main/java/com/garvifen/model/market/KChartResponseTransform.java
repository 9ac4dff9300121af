/*
 * Wraps a KChartMapper as an RxJava Func1. call casts each item to BodyResponse and returns the
 * mapper's transform of it, so an item of any other type throws ClassCastException.
 */
package com.garvifen.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.model.entities.mapper.KChartMapper;

import rx.functions.Func1;

final class KChartResponseTransform implements Func1 {
    private final KChartMapper mapper;

    private KChartResponseTransform(KChartMapper mapper) {
        this.mapper = mapper;
    }

    public static Func1 create(KChartMapper mapper) {
        return new KChartResponseTransform(mapper);
    }

    @Override
    public Object call(Object o) {
        return mapper.transform((BodyResponse) o);
    }
}
