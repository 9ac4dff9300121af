/*
 * Declares watch, unWatch and update calls bound to MarketAPI, each taking one string and
 * returning a bare WatchBean; no argument carries a FieldLabel.
 */
package com.garvifen.model.rest.model.market;

import com.garvifen.domain.model.WatchBean;
import com.garvifen.model.annotation.TypeRef;
import com.garvifen.model.rest.api.MarketAPI;

import rx.Observable;

@TypeRef(type = MarketAPI.class)
public interface IOptionalControlModel {
    Observable<WatchBean> watch(String stockId);

    Observable<WatchBean> unWatch(String stockId);

    Observable<WatchBean> update(String s);
}
