/*
 * Declares two lookups, account status and balance, that take no arguments and each return an
 * Observable.
 */
package com.garvifen.domain.trade.api;

import com.garvifen.domain.model.SimAccountStatus;
import com.garvifen.domain.model.SimTradeBalance;

import rx.Observable;

public interface SimAccountService {

	Observable<SimAccountStatus> getAccountStatus();

	Observable<SimTradeBalance> getBalance();
}
