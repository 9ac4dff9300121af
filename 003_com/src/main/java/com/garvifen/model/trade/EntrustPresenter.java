package com.garvifen.model.trade;

import com.garvifen.common.util.GsonUtils;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;
import com.garvifen.domain.trade.OrderService;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.model.trade.IEntrustModel;

public class EntrustPresenter implements OrderService {

    IEntrustModel entrustModel;
    OrderMapper orderMapper;

    /**
     * Both methods run the same orderMapper transform; SimOrderResponseFunc calls this one,
     * OrderResponseFunc the next.
     */
    final BodyResponse mapResponse(BodyResponse responses) {
        return orderMapper.transform(responses);
    }

    final BodyResponse mapOrderResponse(BodyResponse response) {
        return orderMapper.transform(response);
    }

    @Override
    public rx.Observable<Order> cancelOrder(String orderId) {
        return null;
    }

    @Override
    public rx.Observable<BodyResponse<Order>> cancelOrder(String orderId, String pin) {
        // orderId and pin go into the entity, which is sent as one string produced
        // by GsonUtils.toJson.
        com.garvifen.model.entities.Order order = new com.garvifen.model.entities.Order();
        order.id = orderId;
        order.pin = pin;
        String data = GsonUtils.toJson(order);
        return entrustModel.cancelOrder(data).map(SimOrderResponseFunc.create(this));
    }

    @Override
    public rx.Observable<BodyResponse<Order>> getOrderHistory(String account, String page, String pageSize) {
        // page and pageSize pass through unchanged, so they must already be in the form
        // getEntrustList expects.
        return entrustModel.getEntrustList(account, page, pageSize).map(OrderResponseFunc.create(this));
    }
}
