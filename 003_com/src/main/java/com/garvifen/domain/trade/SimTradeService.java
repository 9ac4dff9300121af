/*
 * Two parameterless RxJava calls that return SimAccountStatus and SimTradeBalance directly,
 * without a BodyResponse wrapper.
 */
package com.garvifen.domain.trade;

import com.garvifen.domain.model.SimAccountStatus;
import com.garvifen.domain.model.SimTradeBalance;

import rx.Observable;

public interface SimTradeService {
    Observable<SimAccountStatus> getSimAccountStatus();

    Observable<SimTradeBalance> getSimTradeBalance();
}
