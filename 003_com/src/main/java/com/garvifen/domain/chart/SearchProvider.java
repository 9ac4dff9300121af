/*
 * Searches stocks for a key by calling the injected SearchService and passing its result through
 * the inherited unwrapList helper, so callers get an Observable of a list.
 */
package com.garvifen.domain.chart;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.api.market.SearchApi;
import com.garvifen.domain.market.SearchService;
import com.garvifen.domain.model.SearchBean;
import rx.Observable;

import java.util.List;

public class SearchProvider extends BaseRepository implements SearchApi{

    SearchService service;

    @Override
    public Observable<List<SearchBean>> searchStocks(String key) {
         return unwrapList(service.searchStock(key));
    }
}
