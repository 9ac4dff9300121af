package com.garvifen.domain.trade;

import com.garvifen.domain.model.SimAccountStatus;
import com.garvifen.domain.model.SimTradeBalance;

import rx.e_2;

/**
 * Both calls take no arguments, and neither result is wrapped in BodyResponse.
 */
public interface SimTradeService {
    e_2<SimAccountStatus> getSimAccountStatus();

    e_2<SimTradeBalance> getSimTradeBalance();
}
