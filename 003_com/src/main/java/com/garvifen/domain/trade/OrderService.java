package com.garvifen.domain.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;

import rx.e_2;

/**
 * getOrder yields a bare Order, while the other two wrap Orders in BodyResponse.
 */
public interface OrderService {
    e_2<Order> getOrder(String orderId);

    e_2<BodyResponse<Order>> getOrders(String orderId, String accountNum);

    e_2<BodyResponse<Order>> getOrderHistory(String accountNum, String startDate, String endDate);
}
