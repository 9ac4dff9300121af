/*
 * Market contract that delivers the hot-stock list as an Observable list.
 */
package com.garvifen.domain.api.market;

import com.garvifen.domain.model.HotStockBean;

import java.util.List;

import rx.Observable;

public interface HotStockApi {
    Observable<List<HotStockBean>> getHotStocks();

}
