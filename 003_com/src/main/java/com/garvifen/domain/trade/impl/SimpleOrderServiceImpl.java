package com.garvifen.domain.trade.impl;

import com.garvifen.domain.model.Order;

import rx.Observable;

public class SimpleOrderServiceImpl extends OrderServiceImpl {

	@Override
	public Observable<Order> cancelOrder(String orderId, String pin) {
		// Only orderId is sent. The reply is not a BodyResponse2, so schedulers are applied but
		// nothing is unwrapped.
		Observable<Order> observable = api
				.cancelOrder(orderId);
		return applySchedulers(observable);
	}

}
