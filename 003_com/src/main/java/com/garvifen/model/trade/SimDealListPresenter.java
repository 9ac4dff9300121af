/*
 * Lists deals from simulated trading: SimTradeApi.getDealList returns raw responses and
 * SimDealListMapFunc maps each through orderMapper.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;
import com.garvifen.domain.trade.OrderQueryService;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.api.SimTradeApi;

/**
 * 描述：用户模拟交易的成交数据
 */
public class SimDealListPresenter implements OrderQueryService {

    SimTradeApi simTradeApi;

    /**
     * Starts as a new OrderMapper, so mapping works even before injection; the members injector
     * replaces it with the provider's mapper.
     */
    OrderMapper orderMapper = new OrderMapper();

    final BodyResponse mapResponse(BodyResponse response) {
        return orderMapper.transform(response);
    }

    @Override
    public rx.Observable<BodyResponse<Order>> queryOrder(String account, String page, String pageSize) {
        // Only page and pageSize are sent; account is not passed to this call.
        return simTradeApi.getDealList(page, pageSize).map(
                SimDealListMapFunc.create(this));
    }
}
