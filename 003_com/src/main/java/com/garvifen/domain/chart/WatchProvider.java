/*
 * Reads, adds and removes a watch for a symbol through the injected WatchService. Unlike the list
 * providers, each method passes the service's Observable through the inherited applySchedulers
 * helper, and no unwrap helper is used here.
 */
package com.garvifen.domain.chart;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.api.market.WatchApi;
import com.garvifen.domain.market.WatchService;
import com.garvifen.domain.model.WatchBean;
import rx.Observable;

public class WatchProvider extends BaseRepository implements WatchApi{

    WatchService service;

    @Override
    public Observable<WatchBean> getWatch(String symbol) {
         // The symbol goes to the service unchanged; the same holds for addWatch and removeWatch.
         return applySchedulers(service.getWatch(symbol));
    }

    @Override
    public Observable<WatchBean> addWatch(String symbol) {
         return applySchedulers(service.addWatch(symbol));
    }

    @Override
    public Observable<WatchBean> removeWatch(String symbol) {
         return applySchedulers(service.removeWatch(symbol));
    }


}
