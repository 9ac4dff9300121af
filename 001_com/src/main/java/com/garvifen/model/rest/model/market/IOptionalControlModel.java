/*
 * Declares three MarketAPI calls, watch, unWatch and update. Each takes one stock code and returns
 * a bn of WatchBean directly, without BodyResponse.
 */
package com.garvifen.model.rest.model.market;

import com.garvifen.domain.model.WatchBean;
import com.garvifen.model.annotations.API;
import com.garvifen.model.rest.api.MarketAPI;

import rx.bn;

@API(MarketAPI.class)
public interface IOptionalControlModel {

    bn<WatchBean> watch(String stockCode);

    bn<WatchBean> unWatch(String stockCode);

    bn<WatchBean> update(String stockCode);
}
