/*
 * Declares one MarketAPI call, more, that sends mtc, mk and an int under ulr, and returns a
 * BodyResponse wrapping StockMoreListBean.
 */
package com.garvifen.model.rest.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.StockMoreListBean;
import com.garvifen.model.annotations.API;
import com.garvifen.model.annotations.ParamName;
import com.garvifen.model.rest.api.MarketAPI;

import rx.bn;

@API(MarketAPI.class)
public interface IStockMoreModel {

    /**
     * Unlike every other tagged argument in these MarketAPI interfaces, upperLimitRate is an int
     * rather than a String.
     */
    bn<BodyResponse<StockMoreListBean>> more(@ParamName("mtc") String mtc, @ParamName("mk") String mk, @ParamName
            ("ulr") int upperLimitRate);
}
