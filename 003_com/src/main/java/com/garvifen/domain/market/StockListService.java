/*
 * One parameterless RxJava call yielding StockListBean entries inside a BodyResponse list.
 */
package com.garvifen.domain.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.StockListBean;

import rx.Observable;

public interface StockListService {

    Observable<BodyResponse<StockListBean>> getStockList();
}
