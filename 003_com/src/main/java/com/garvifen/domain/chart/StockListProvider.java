/*
 * Returns the stock list by calling the injected StockListService and passing its result through
 * the inherited unwrapList helper, as an Observable of a list.
 */
package com.garvifen.domain.chart;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.api.market.StockListApi;
import com.garvifen.domain.market.StockListService;
import com.garvifen.domain.model.StockListBean;
import rx.Observable;

import java.util.List;

public class StockListProvider extends BaseRepository implements StockListApi {

    StockListService service;

    @Override
    public Observable<List<StockListBean>> getStockList() {
         return unwrapList(service.getStockList());
    }
}
