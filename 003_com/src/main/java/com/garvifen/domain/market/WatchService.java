package com.garvifen.domain.market;

import com.garvifen.domain.model.WatchBean;

import rx.e_2;

public interface WatchService {
    e_2<WatchBean> addWatch(String symbol);

    e_2<WatchBean> removeWatch(String symbol);

    /**
     * Takes several symbols in one string, while add and remove take one.
     */
    e_2<WatchBean> getWatch(String symbols);
}
