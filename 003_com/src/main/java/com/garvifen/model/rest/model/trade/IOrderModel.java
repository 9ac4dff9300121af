/*
 * Declares TradeAPI calls around placing an order. Account-based calls fetch an order id, deposit
 * status, account info and a holding number for a symbol. A price lookup, a webhook post and the
 * order itself round out the set, and payloads such as order and data go as single strings.
 */
package com.garvifen.model.rest.model.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.DepositStatusBean;
import com.garvifen.domain.model.HoldingNumber;
import com.garvifen.model.annotation.FieldLabel;
import com.garvifen.model.annotation.TypeRef;
import com.garvifen.model.entities.Order;
import com.garvifen.model.entities.StockEntity;
import com.garvifen.model.entities.TradeAccount;
import com.garvifen.model.entities.TradeTest;
import com.garvifen.model.rest.api.TradeAPI;

import rx.Observable;

@TypeRef(type = TradeAPI.class)
public interface IOrderModel {
    Observable<BodyResponse<Order>> getOrderId(@FieldLabel(value = "account") String account);

    Observable<BodyResponse<DepositStatusBean>> getDepositStatus(@FieldLabel(value = "account") String account);

    Observable<BodyResponse<TradeAccount>> getTradeAccountInfo(@FieldLabel(value = "account") String account);

    /**
     * This trade call uses the market labels "s" and "sty"; its second argument is named ctx but
     * is sent under sty.
     */
    Observable<BodyResponse<StockEntity>> getStockPrice(@FieldLabel(value = "s") String stock,@FieldLabel(value = "sty") String ctx);

    Observable<BodyResponse<HoldingNumber>> getHoldingNumber(@FieldLabel(value = "account") String account,
                                                             @FieldLabel(value = "symbol") String symbol);

    /**
     * Only webhook returns a bare TradeTest rather than a BodyResponse wrapper, so its result is
     * read without unwrapping.
     */
    Observable<TradeTest> webhook(@FieldLabel(value = "data") String data);
    Observable<BodyResponse<Order>> order(@FieldLabel(value = "order") String order);
}
