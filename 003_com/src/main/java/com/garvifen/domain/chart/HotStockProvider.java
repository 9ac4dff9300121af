/*
 * Returns the hot stock list by calling the injected HotStockService and passing its result
 * through the inherited unwrapList helper, yielding an Observable of a list.
 */
package com.garvifen.domain.chart;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.api.market.HotStockApi;
import com.garvifen.domain.market.HotStockService;
import com.garvifen.domain.model.HotStockBean;
import rx.Observable;

import java.util.List;

public class HotStockProvider extends BaseRepository implements HotStockApi{

    HotStockService service;

    @Override
    public Observable<List<HotStockBean>> getHotStocks() {
         return unwrapList(service.getHotStocks());
    }
}
