/*
 * Turns a KChartMapper into a Func1 for Observable.map: each emitted object is cast to
 * BodyResponse and passed to the mapper, and the mapper's result is emitted instead.
 */
package com.garvifen.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.model.entities.mapper.KChartMapper;

import rx.functions.Func1;

final class KChartTransform implements Func1 {
    private final KChartMapper mapper;

    private KChartTransform(KChartMapper mapper) {
        this.mapper = mapper;
    }

    public static Func1 create(KChartMapper mapper) {
        return new KChartTransform(mapper);
    }

    @Override
    public Object call(Object o) {
        return mapper.transform((BodyResponse) o);
    }
}
