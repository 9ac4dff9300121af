/*
 * RxJava trading calls for placing orders, balance, account, holdings and holding counts, mixing
 * BodyResponse lists with single-object BodyResponse2 results.
 */
package com.garvifen.domain.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.BodyResponse2;
import com.garvifen.domain.model.HoldingNumber;
import com.garvifen.domain.model.Order;
import com.garvifen.domain.model.SimTradeBalance;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TradeAccount;

import rx.Observable;

public interface TradeService {
    /**
     * Unlike placeOrder, this also takes a pin and yields a BodyResponse list instead of one
     * BodyResponse2; number and price are strings in both.
     */
    Observable<BodyResponse<Order>> placeOrderExt(String account, String symbol, String type, String number, String stage, String tradeType,
                                                                          String price, String pin);

    Observable<BodyResponse2<Order>> placeOrder(String account, String symbol, String type, String number, String stage, String tradeType,
                                                        String price);

    Observable<SimTradeBalance> getSimBalance();

    Observable<BodyResponse<TradeAccount>> getTradeAccount(String account);

    Observable<BodyResponse<Stock>> getStockHolding(String symbol, String stockType);

    /**
     * getHoldingNumber yields a list, while getHoldingNumberDetail yields a single HoldingNumber,
     * for the same account and symbol.
     */
    Observable<BodyResponse<HoldingNumber>> getHoldingNumber(String account, String symbol);

    Observable<BodyResponse2<HoldingNumber>> getHoldingNumberDetail(String account, String symbol);
}
