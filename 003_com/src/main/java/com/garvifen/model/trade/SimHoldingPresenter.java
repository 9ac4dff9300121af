/*
 * Lists simulated holdings: SimTradeApi.getHoldingList supplies responses and SimHoldingMapFunc
 * converts each with orderMapper.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;
import com.garvifen.domain.trade.OrderQueryService;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.api.SimTradeApi;

/**
 * 描述： 模拟持仓
 */
public class SimHoldingPresenter implements OrderQueryService {

    SimTradeApi simTradeApi;

    /**
     * Created with the presenter, so mapping works before injection; injection may replace it.
     */
    OrderMapper orderMapper = new OrderMapper();

    final BodyResponse mapResponse(BodyResponse response) {
        return orderMapper.transform(response);
    }

    @Override
    public rx.Observable<BodyResponse<Order>> queryOrder(String account, String page, String pageSize) {
        // Only page and pageSize are sent; account is accepted for the interface but not passed
        // on.
        return simTradeApi.getHoldingList(page, pageSize).map(
                SimHoldingMapFunc.create(this));
    }
}
