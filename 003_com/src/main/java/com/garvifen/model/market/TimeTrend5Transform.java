/*
 * Wraps a TimeTrend5Mapper as an RxJava Func1 for map. call casts each item to BodyResponse and
 * returns the mapper's result, so an item of any other type throws ClassCastException.
 */
package com.garvifen.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.model.entities.mapper.TimeTrend5Mapper;

import rx.functions.Func1;

final class TimeTrend5Transform implements Func1 {
    private final TimeTrend5Mapper mapper;

    private TimeTrend5Transform(TimeTrend5Mapper mapper) {
        this.mapper = mapper;
    }

    public static Func1 create(TimeTrend5Mapper mapper) {
        return new TimeTrend5Transform(mapper);
    }

    @Override
    public Object call(Object o) {
        return mapper.transform((BodyResponse) o);
    }
}
