/*
 * Wraps TradeServiceImpl.checkError as an RxJava Action1 bound to one owner, so checkResponse can
 * run it from doOnNext.
 */
package com.garvifen.domain.trade.impl;

import com.garvifen.domain.model.BodyResponse2;

import rx.functions.Action1;

final class CheckErrorAction implements Action1 {
	private final TradeServiceImpl owner;

	private CheckErrorAction(TradeServiceImpl owner) {
		this.owner = owner;
	}

	public static Action1 create(TradeServiceImpl owner) {
		return new CheckErrorAction(owner);
	}

	@Override
	public void call(Object p1) {
		// Because the Action1 is raw, any item that is not a BodyResponse2 throws
		// ClassCastException here.
		owner.checkError((BodyResponse2) p1);
	}
}
