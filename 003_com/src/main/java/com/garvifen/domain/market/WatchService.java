/*
 * RxJava calls to add or remove a symbol or to fetch state for a symbols string, each yielding a
 * bare WatchBean.
 */
package com.garvifen.domain.market;

import com.garvifen.domain.model.WatchBean;

import rx.Observable;

public interface WatchService {
    Observable<WatchBean> addWatch(String symbol);

    Observable<WatchBean> removeWatch(String symbol);

    Observable<WatchBean> getWatch(String symbols);
}
