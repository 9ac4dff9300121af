/*
 * Declares a token request from user name, password, pin and account, returned as an Observable.
 */
package com.garvifen.domain.trade.api;

import com.garvifen.domain.model.TradeToken;

import rx.Observable;

public interface TradeTokenService {
	Observable<TradeToken> getTradeToken(String userName, String password,
			String pin, String account);
}
