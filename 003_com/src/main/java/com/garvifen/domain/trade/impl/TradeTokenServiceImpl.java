/*
 * Requests a trade token by forwarding user name, password, pin and account, unchanged and in that
 * order, to the injected api. The BodyResponse reply goes through the base class's unwrapData to
 * yield the TradeToken.
 */
package com.garvifen.domain.trade.impl;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.trade.api.TradeTokenService;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.TradeToken;

import rx.Observable;

public class TradeTokenServiceImpl extends BaseRepository implements
		TradeTokenService {

	com.garvifen.domain.trade.TradeTokenService api;

	@Override
	public Observable<TradeToken> getTradeToken(String userName,
			String password, String pin, String account) {
		Observable<BodyResponse<TradeToken>> observable = api.getTradeToken(
				userName, password, pin, account);
		return unwrapData(observable);
	}

}
