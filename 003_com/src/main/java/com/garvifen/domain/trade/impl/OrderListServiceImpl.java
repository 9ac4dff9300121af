/*
 * Fetches a page of orders from the injected query api and passes the list reply through the base
 * class's unwrapList. The api field stays null until OrderListServiceImpl_MembersInjector sets it.
 */
package com.garvifen.domain.trade.impl;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.trade.api.OrderListService;
import com.garvifen.domain.model.Order;

import java.util.List;

import rx.Observable;

public class OrderListServiceImpl extends BaseRepository implements OrderListService {

	com.garvifen.domain.trade.OrderQueryService api;

	@Override
	public Observable<List<Order>> getOrders(String account,
			String page, String pageSize) {
		return unwrapList(api.queryOrder(account,page,pageSize));
	}
}
