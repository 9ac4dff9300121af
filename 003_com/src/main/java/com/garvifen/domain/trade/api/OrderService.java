package com.garvifen.domain.trade.api;

import com.garvifen.domain.model.Order;

import java.util.List;

import rx.Observable;

/**
 * Order cancel and order-list lookup, each delivered as an Observable.
 */
public interface OrderService {
	Observable<Order> cancelOrder(String orderId, String pin);

	Observable<List<Order>> getOrders(String account, String page,
			String pageSize);
}
