/*
 * Declares a paged order lookup by account, page and page size, returned as an Observable.
 */
package com.garvifen.domain.trade.api;

import com.garvifen.domain.model.Order;

import java.util.List;

import rx.Observable;

public interface OrderListService {
	Observable<List<Order>> getOrders(String account, String page,
			String pageSize);
}
