/*
 * Declares the TradeAPI login call, which sends one string under the label "tradeinfo" and returns
 * a TradeToken in BodyResponse.
 */
package com.garvifen.model.rest.model.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.TradeToken;
import com.garvifen.model.annotation.FieldLabel;
import com.garvifen.model.annotation.TypeRef;
import com.garvifen.model.rest.api.TradeAPI;

import rx.Observable;

@TypeRef(type = TradeAPI.class)
public interface ILoginModel {
    Observable<BodyResponse<TradeToken>> login(@FieldLabel(value = "tradeinfo") String account);
}
