/*
 * Adapts the order api to OrderService. cancelOrder sends the order id and pin and unwraps the
 * single-order envelope. getOrders forwards the paging strings and passes the reply through
 * unwrapList. SimpleOrderServiceImpl overrides cancelOrder and reuses the api field.
 */
package com.garvifen.domain.trade.impl;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.trade.api.OrderService;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;

import java.util.List;

import rx.Observable;

public class OrderServiceImpl extends BaseRepository implements OrderService {

	com.garvifen.domain.trade.OrderService api;

	@Override
	public Observable<Order> cancelOrder(String orderId, String pin) {
		Observable<BodyResponse<Order>> observable = api.cancelOrder(orderId, pin);
		// The BodyResponse envelope goes through the base class's unwrapData.
		return unwrapData(observable);
	}

	@Override
	public Observable<List<Order>> getOrders(String account, String page, String pageSize) {
		return unwrapList(api.getOrderHistory(account, page, pageSize));
	}
}
