package com.garvifen.domain.trade.impl;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.trade.api.TradeTokenService;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.TradeToken;

import rx.Observable;

public class TradeTokenServiceImpl extends BaseRepository implements
		TradeTokenService {

	/**
	 * TradeTokenServiceImpl_MembersInjector sets this after construction. It is null before then.
	 */
	com.garvifen.domain.trade.TradeTokenService api;

	@Override
	public Observable<TradeToken> getTradeToken(String phoneNumber,
			String smsCode, String securityNumber, String locale) {
		Observable<BodyResponse<TradeToken>> observable = api.getTradeToken(
				phoneNumber, smsCode, securityNumber, locale);
		// The envelope goes through the base class's unwrapData.
		return unwrapData(observable);
	}

}
