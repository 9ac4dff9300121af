/*
 * One RxJava call fetching TradeAccount entries for an account string, in a BodyResponse list.
 */
package com.garvifen.domain.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.TradeAccount;

import rx.Observable;

public interface TradeAccountService {
    Observable<BodyResponse<TradeAccount>> getTradeAccountInfo(String account);
}
