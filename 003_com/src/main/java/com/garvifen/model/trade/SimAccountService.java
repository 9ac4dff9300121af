/*
 * Implements SimTradeService by forwarding status and balance requests directly to a SimTradeApi
 * built in the constructor; the responses are returned without any mapping.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.SimAccountStatus;
import com.garvifen.domain.model.SimTradeBalance;
import com.garvifen.domain.trade.SimTradeService;
import com.garvifen.model.net.ApiFactory;
import com.garvifen.model.net.ModelFactory;
import com.garvifen.model.rest.api.SimTradeApi;

public class SimAccountService implements SimTradeService {
    SimTradeApi simTradeApi ;

    public SimAccountService() {
        // Unlike in the injected repositories, this field is set at construction, so both methods
        // work without any injection step.
        simTradeApi = ApiFactory.create(SimTradeApi.class, ModelFactory.get()) ;
    }

    @Override
    public rx.Observable<SimAccountStatus> getSimAccountStatus() {
        return simTradeApi.getSimAccountStatus();
    }

    @Override
    public rx.Observable<SimTradeBalance> getSimTradeBalance() {
        return simTradeApi.getBalance();
    }
}
