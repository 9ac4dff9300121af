/*
 * Wraps a TimeTrendMapper as an RxJava Func1 for map. call casts each item to BodyResponse and
 * returns the mapper's result, so an item of any other type throws ClassCastException.
 */
package com.garvifen.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.model.entities.mapper.TimeTrendMapper;

import rx.functions.Func1;

final class TimeTrendTransform implements Func1 {
    private final TimeTrendMapper mapper;

    private TimeTrendTransform(TimeTrendMapper mapper) {
        this.mapper = mapper;
    }

    public static Func1 create(TimeTrendMapper mapper) {
        return new TimeTrendTransform(mapper);
    }

    @Override
    public Object call(Object o) {
        return mapper.transform((BodyResponse) o);
    }
}
