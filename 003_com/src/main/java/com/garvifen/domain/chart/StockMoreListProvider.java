/*
 * Returns a further stock list for a tag, a rank and a count by calling the injected
 * StockMoreService and passing its result through the inherited unwrapList helper.
 */
package com.garvifen.domain.chart;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.api.market.StockMoreApi;
import com.garvifen.domain.market.StockMoreService;
import com.garvifen.domain.model.StockMoreListBean;
import rx.Observable;

import java.util.List;

public class StockMoreListProvider extends BaseRepository implements StockMoreApi {

    StockMoreService service;

    @Override
    public Observable<List<StockMoreListBean>> getStockMoreList(String tag, String rank, int count) {
         // All three arguments pass to the service unchanged; nothing here checks the count or the
         // strings.
         return unwrapList(service.getStockMoreList(tag, rank, count));
    }
}
