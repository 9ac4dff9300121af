package com.garvifen.domain.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;

import rx.Observable;

/**
 * cancelOrder(orderId) yields a bare Order, while the other two wrap Orders in BodyResponse.
 */
public interface OrderService {
    Observable<Order> cancelOrder(String orderId);

    Observable<BodyResponse<Order>> cancelOrder(String orderId, String pin);

    Observable<BodyResponse<Order>> getOrderHistory(String account, String page, String pageSize);
}
