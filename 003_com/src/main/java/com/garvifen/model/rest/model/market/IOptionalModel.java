/*
 * Declares one MarketAPI call with no arguments that returns OptionalBean wrapped in BodyResponse.
 */
package com.garvifen.model.rest.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.model.annotation.TypeRef;
import com.garvifen.model.rest.api.MarketAPI;

import rx.Observable;

@TypeRef(type = MarketAPI.class)
public interface IOptionalModel {
    Observable<BodyResponse<OptionalBean>> optional();
}
