/*
 * Declares one MarketAPI call that lists more stocks using mtc, mk and ulr and returns
 * StockMoreListBean in BodyResponse.
 */
package com.garvifen.model.rest.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.StockMoreListBean;
import com.garvifen.model.annotation.FieldLabel;
import com.garvifen.model.annotation.TypeRef;
import com.garvifen.model.rest.api.MarketAPI;

import rx.Observable;

@TypeRef(type = MarketAPI.class)
public interface IStockMoreModel {
    /**
     * ulr is the only int argument among the market calls, so callers pass a number here rather
     * than a string.
     */
    Observable<BodyResponse<StockMoreListBean>> more(@FieldLabel(value = "mtc") String mtc, @FieldLabel(value = "mk") String mk,
                                                     @FieldLabel(value = "ulr") int ulr);
}
