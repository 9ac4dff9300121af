/*
 * Declares one MarketAPI call with no arguments that returns EtfMoreBean wrapped in BodyResponse.
 */
package com.garvifen.model.rest.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.EtfMoreBean;
import com.garvifen.model.annotation.TypeRef;
import com.garvifen.model.rest.api.MarketAPI;

import rx.Observable;

@TypeRef(type = MarketAPI.class)
public interface IEtfMoreModel {
    Observable<BodyResponse<EtfMoreBean>> getEtf();
}
