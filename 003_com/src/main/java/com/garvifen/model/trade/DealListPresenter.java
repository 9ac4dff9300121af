/*
 * Queries completed deals for an account: getDealList supplies the raw responses and
 * DealListMapFunc sends each through mapResponse, which applies orderMapper. Both fields must be
 * injected before use.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;
import com.garvifen.domain.trade.OrderQueryService;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.model.trade.ITradeRecordModel;

public class DealListPresenter implements OrderQueryService {

    ITradeRecordModel tradeRecordModel;

    OrderMapper orderMapper;

    /**
     * Package-private so DealListMapFunc can call it; a null orderMapper fails when an item
     * arrives, not when queryOrder is called.
     */
    final BodyResponse mapResponse(BodyResponse response) {
        return orderMapper.transform(response);
    }

    @Override
    public rx.Observable<BodyResponse<Order>> queryOrder(String account, String page, String pageSize) {
        // account, page and pageSize are passed as strings to getDealList, unchanged and in
        // order.
        return tradeRecordModel.getDealList(account, page, pageSize).map(
                DealListMapFunc.create(this));
    }
}
