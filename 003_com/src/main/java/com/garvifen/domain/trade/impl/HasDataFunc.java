/*
 * Shared stateless Func1 that tests whether a BodyResponse2 has non-null data; unwrapData2 filters
 * with it.
 */
package com.garvifen.domain.trade.impl;

import com.garvifen.domain.model.BodyResponse2;

import rx.functions.Func1;

final class HasDataFunc implements Func1 {
	private static final HasDataFunc INSTANCE = new HasDataFunc();

	private HasDataFunc() {
	}

	public static Func1 getInstance() {
		return INSTANCE;
	}

	@Override
	public Object call(Object p1) {
		return TradeServiceImpl.hasData((BodyResponse2) p1);
	}
}
