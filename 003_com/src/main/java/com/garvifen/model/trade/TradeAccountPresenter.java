/*
 * Fetches trade account info: orderModel supplies the raw responses and TradeAccountMapFunc
 * converts each with tradeAccountMapper. Neither field is set in this class, so both must be
 * assigned before use.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.TradeAccount;
import com.garvifen.domain.trade.TradeAccountService;
import com.garvifen.model.entities.mapper.TradeAccountMapper;
import com.garvifen.model.rest.model.trade.IOrderModel;

public class TradeAccountPresenter implements TradeAccountService {

    IOrderModel orderModel;

    TradeAccountMapper tradeAccountMapper;

    /**
     * Package-private so TradeAccountMapFunc can call it for each emitted item.
     */
    final BodyResponse mapResponse(BodyResponse response) {
        return tradeAccountMapper.transform(response);
    }

    @Override
    public rx.Observable<BodyResponse<TradeAccount>> getTradeAccountInfo(String account) {
        // account goes to getTradeAccountInfo unchanged, and each response passes through mapResponse.
        return orderModel.getTradeAccountInfo(account).map(
                TradeAccountMapFunc.create(this));
    }
}
