/*
 * Shared stateless Func1 that maps a BodyResponse2 to its payload through
 * TradeServiceImpl.extractData; unwrapData2 applies it after filtering.
 */
package com.garvifen.domain.trade.impl;

import com.garvifen.domain.model.BodyResponse2;

import rx.functions.Func1;

final class ExtractDataFunc implements Func1 {
	private static final ExtractDataFunc INSTANCE = new ExtractDataFunc();

	private ExtractDataFunc() {
	}

	public static Func1 getInstance() {
		return INSTANCE;
	}

	@Override
	public Object call(Object p1) {
		return TradeServiceImpl.extractData((BodyResponse2) p1);
	}
}
