/*
 * Declares one no-argument MarketAPI call, list, that yields a BodyResponse wrapping
 * StockListBean.
 */
package com.garvifen.model.rest.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.StockListBean;
import com.garvifen.model.annotations.API;
import com.garvifen.model.rest.api.MarketAPI;

import rx.bn;

/**
 * Description :美股模块
 */
@API(MarketAPI.class)
public interface IStockUSModel {

    bn<BodyResponse<StockListBean>> list();
}
