package com.garvifen.domain.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;

import rx.Observable;

/**
 * getOrder yields a bare Order, while the other two wrap Orders in BodyResponse.
 */
public interface OrderService {
    Observable<Order> getOrder(String orderId);

    Observable<BodyResponse<Order>> getOrders(String orderId, String accountNum);

    Observable<BodyResponse<Order>> getOrderHistory(String accountNum, String startDate, String endDate);
}
