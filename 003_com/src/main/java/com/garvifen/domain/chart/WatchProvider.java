package com.garvifen.domain.chart;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.api.market.WatchApi;
import com.garvifen.domain.market.WatchService;
import com.garvifen.domain.model.WatchBean;
import rx.e_2;

public class WatchProvider extends BaseRepository implements WatchApi{

    /**
     * Null until WatchProvider_MembersInjector runs.
     */
    WatchService service;

    /**
     * These three calls go through applySchedulers, not an unwrap helper as in the other
     * providers.
     */
    @Override
    public e_2<WatchBean> getWatch(String symbol) {
         return applySchedulers(service.getWatch(symbol));
    }

    @Override
    public e_2<WatchBean> addWatch(String symbol) {
         return applySchedulers(service.addWatch(symbol));
    }

    @Override
    public e_2<WatchBean> removeWatch(String symbol) {
         return applySchedulers(service.removeWatch(symbol));
    }


}
