package com.garvifen.domain.trade.api;

import com.garvifen.domain.model.Order;

import java.util.List;

import rx.Observable;

/**
 * Single-order and order-list lookups, each delivered as an Observable.
 */
public interface OrderService {
	Observable<Order> getOrder(String token, String orderId);

	Observable<List<Order>> getOrders(String tradeToken, String startDate,
			String endDate);
}
