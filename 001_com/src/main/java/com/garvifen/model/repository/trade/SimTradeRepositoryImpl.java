/*
 * Repository for the simulated trading account. It sends status and balance requests straight to a
 * SimTradeApi and returns the results unchanged.
 */
package com.garvifen.model.repository.trade;

import javax.inject.Inject;

import com.garvifen.domain.repository.trade.SimTradeRepository;
import com.garvifen.domain.model.SimAccountStatus;
import com.garvifen.domain.model.SimTradeBalance;
import com.garvifen.model.engine.APIFactory;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.rest.api.SimTradeApi;

import rx.bn;

public class SimTradeRepositoryImpl implements SimTradeRepository {

    SimTradeApi tradeApi;

    @Inject
    public SimTradeRepositoryImpl(){
        // The API is created only once, so every request uses the headers NetEngine returned when
        // this repository was built.
        tradeApi = APIFactory.create(SimTradeApi.class, NetEngine.getHeaders());
    }

    @Override
    public bn<SimAccountStatus> getSimAccountStatus() {
        return tradeApi.getSimAccountStatus();
    }

    @Override
    public bn<SimTradeBalance> getBalance() {
        return tradeApi.getBalance();
    }
}
