/*
 * Declares one no-argument MarketAPI call, optional, that yields a bn of BodyResponse wrapping
 * OptionalBean.
 */
package com.garvifen.model.rest.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.model.annotations.API;
import com.garvifen.model.rest.api.MarketAPI;

import rx.bn;

@API(MarketAPI.class)
public interface IOptionalModel {

    bn<BodyResponse<OptionalBean>> optional();
}
