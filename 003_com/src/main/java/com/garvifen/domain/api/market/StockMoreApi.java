/*
 * Market contract for the stock-more list, taking a sort name, a market flag and an int page size.
 */
package com.garvifen.domain.api.market;

import com.garvifen.domain.model.StockMoreListBean;

import java.util.List;

import rx.Observable;

public interface StockMoreApi {
    Observable<List<StockMoreListBean>> getStockMoreList(String sortName, String MarketFlag, int  pageSize);
}
