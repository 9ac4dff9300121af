/*
 * Exposes the account status and balance lookups of the injected api. Each api Observable is
 * passed through the base class's applySchedulers; no envelope is unwrapped and no argument is
 * sent.
 */
package com.garvifen.domain.trade.impl;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.trade.api.SimAccountService;
import com.garvifen.domain.model.SimAccountStatus;
import com.garvifen.domain.model.SimTradeBalance;

import rx.Observable;

public class SimAccountServiceImpl extends BaseRepository implements SimAccountService {

	com.garvifen.domain.trade.SimTradeService api;

	@Override
	public Observable<SimAccountStatus> getAccountStatus() {
		Observable<SimAccountStatus> observable = api.getSimAccountStatus();
		return applySchedulers(observable);
	}

	@Override
	public Observable<SimTradeBalance> getBalance() {
		Observable<SimTradeBalance> observable = api.getSimTradeBalance();
		return applySchedulers(observable);
	}
}
