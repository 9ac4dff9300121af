/*
 * Watch contract in which each call takes a single string and returns an Observable WatchBean.
 */
package com.garvifen.domain.api.market;

import com.garvifen.domain.model.WatchBean;

import rx.Observable;

public interface WatchApi {
    Observable<WatchBean> getWatch(String watch);

    Observable<WatchBean> addWatch(String body);

    Observable<WatchBean> removeWatch(String body);
}
