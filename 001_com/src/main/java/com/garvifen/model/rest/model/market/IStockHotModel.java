/*
 * Declares one no-argument MarketAPI call, getHot, whose bn carries a BodyResponse wrapping
 * HotStockBean.
 */
package com.garvifen.model.rest.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.HotStockBean;
import com.garvifen.model.annotations.API;
import com.garvifen.model.rest.api.MarketAPI;

import rx.bn;

@API(MarketAPI.class)
public interface IStockHotModel {

    bn<BodyResponse<HotStockBean>> getHot();
}
