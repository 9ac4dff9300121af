/*
 * Declares the TradeAPI login call: the trade info is sent as one String under tradeinfo, and the
 * result comes back as a BodyResponse wrapping TradeToken.
 */
package com.garvifen.model.rest.model.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.TradeToken;
import com.garvifen.model.annotations.API;
import com.garvifen.model.annotations.ParamName;
import com.garvifen.model.rest.api.TradeAPI;

import rx.bn;

@API(TradeAPI.class)
public interface ILoginModel {

    /**
     * 登录:获取token
     */
    bn<BodyResponse<TradeToken>> login(@ParamName("tradeinfo") String tradeInfo);

}
