package com.garvifen.domain.trade.api;

import com.garvifen.domain.model.TradeAccount;

import rx.Observable;

public interface TradeAccountService {
	/**
	 * TradeAccountServiceImpl forwards the account unchanged and passes the reply through the base
	 * class's unwrapData.
	 */
	Observable<TradeAccount> getAccount(String account);
}
