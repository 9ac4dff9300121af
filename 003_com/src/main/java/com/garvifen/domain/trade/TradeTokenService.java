/*
 * One RxJava call taking a user name, password, pin and account, yielding TradeToken entries.
 */
package com.garvifen.domain.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.TradeToken;

import rx.Observable;

public interface TradeTokenService {
    Observable<BodyResponse<TradeToken>> getTradeToken(String userName, String password, String pin, String account);
}
