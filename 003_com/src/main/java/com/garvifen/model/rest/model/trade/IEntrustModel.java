/*
 * Declares TradeAPI calls that page through orders for an account and cancel one order passed as a
 * string; both results are Order in BodyResponse.
 */
package com.garvifen.model.rest.model.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.model.annotation.FieldLabel;
import com.garvifen.model.annotation.TypeRef;
import com.garvifen.model.entities.Order;
import com.garvifen.model.rest.api.TradeAPI;

import rx.Observable;

@TypeRef(type = TradeAPI.class)
public interface IEntrustModel {
    /**
     * The page size here is labelled per_size, while the trade record calls use per_page.
     */
    Observable<BodyResponse<Order>> getEntrustList(@FieldLabel(value = "account") String account,
                                                   @FieldLabel(value = "page") String page,
                                                   @FieldLabel(value = "per_size") String per_size);

    Observable<BodyResponse<Order>> cancelOrder(@FieldLabel(value = "order") String order);
}
