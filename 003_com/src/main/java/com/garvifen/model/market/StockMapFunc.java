/*
 * Adapts a StockMapper to a raw RxJava Func1 for Observable.map; each item is cast to BodyResponse
 * and passed to transform, so any other item type throws ClassCastException.
 */
package com.garvifen.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.model.entities.mapper.StockMapper;

final class StockMapFunc implements rx.functions.Func1 {

    private final StockMapper mapper;

    private StockMapFunc(StockMapper mapper) {
        this.mapper = mapper;
    }

    public static rx.functions.Func1 create(StockMapper mapper) {
        return new StockMapFunc(mapper);
    }

    @Override
    public Object call(Object o) {
        return mapper.transform((BodyResponse) o);
    }
}
