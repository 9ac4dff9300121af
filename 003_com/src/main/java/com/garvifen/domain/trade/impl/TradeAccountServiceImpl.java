package com.garvifen.domain.trade.impl;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.trade.api.TradeAccountService;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.TradeAccount;

import rx.Observable;

public class TradeAccountServiceImpl extends BaseRepository implements TradeAccountService {

	/**
	 * TradeAccountServiceImpl_MembersInjector sets this. It is null until then, so getAccount
	 * fails if called earlier.
	 */
	com.garvifen.domain.trade.TradeAccountService api;

	@Override
	public Observable<TradeAccount> getAccount(String account) {
		// The account is forwarded unchanged, and the envelope goes through the base class's
		// unwrapData.
		Observable<BodyResponse<TradeAccount>> observable = api.getTradeAccountInfo(account);
		return unwrapData(observable);

	}
}
