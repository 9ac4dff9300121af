/*
 * Lists an account's holdings: tradeRecordModel.getHoldingList supplies responses and
 * HoldingListMapFunc sends each through mapResponse and orderMapper, matching DealListPresenter
 * except for the model call.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;
import com.garvifen.domain.trade.OrderQueryService;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.model.trade.ITradeRecordModel;

/**
 * 描述：  订单记录 - 持仓
 */
public class HoldingListPresenter implements OrderQueryService {

    ITradeRecordModel tradeRecordModel;

    OrderMapper orderMapper;

    /**
     * Called for each emitted item by HoldingListMapFunc, so orderMapper must be injected by then.
     */
    final BodyResponse mapResponse(BodyResponse response) {
        return orderMapper.transform(response);
    }

    @Override
    public rx.Observable<BodyResponse<Order>> queryOrder(String account, String page, String pageSize) {
        // account, page and pageSize reach getHoldingList in that order.
        return tradeRecordModel.getHoldingList(account, page, pageSize).map(
                HoldingListMapFunc.create(this));
    }


}
