/*
 * One parameterless RxJava call yielding HotStockBean entries inside a BodyResponse list.
 */
package com.garvifen.domain.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.HotStockBean;

import rx.Observable;

public interface HotStockService {
    Observable<BodyResponse<HotStockBean>> getHotStocks();
}
