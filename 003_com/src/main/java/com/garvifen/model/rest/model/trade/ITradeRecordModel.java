/*
 * Declares two paged TradeAPI calls, one for holdings and one for deals. Each takes an account, a
 * page and a per_page size as strings and returns Order in BodyResponse.
 */
package com.garvifen.model.rest.model.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.model.annotation.FieldLabel;
import com.garvifen.model.annotation.TypeRef;
import com.garvifen.model.entities.Order;
import com.garvifen.model.rest.api.TradeAPI;

import rx.Observable;

@TypeRef(type = TradeAPI.class)
public interface ITradeRecordModel {
    Observable<BodyResponse<Order>> getHoldingList(@FieldLabel(value = "account") String account,
                                                   @FieldLabel(value = "page") String page,
                                                   @FieldLabel(value = "per_page") String per_page);

    /**
     * Uses the same labels as getHoldingList, so one set of paging values can drive both lists.
     */
    Observable<BodyResponse<Order>> getDealList(@FieldLabel(value = "account") String account,
                                                @FieldLabel(value = "page") String page,
                                                @FieldLabel(value = "per_page") String per_page);
}
