/*
 * Market contract that delivers the stock list as an Observable list.
 */
package com.garvifen.domain.api.market;

import com.garvifen.domain.model.StockListBean;

import java.util.List;

import rx.Observable;

public interface StockListApi {
    Observable<List<StockListBean>> getStockList();
}
