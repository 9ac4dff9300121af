package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.SimTradeService;
import com.garvifen.domain.trade.impl.SimAccountServiceImpl;
import com.garvifen.model.trade.SimAccountService;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.trade.ISimTradePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.SimTradePresenterImpl;

/**
 * The bindings of SimStockTradeModule's component: each interface is given its implementation, and the models are made
 * by ModelFactory.
 */
public class SimStockTradeModule {

    @ActivityScope
    SimTradeService provideSimTradeRepository(SimAccountService simAccountService) {
        return simAccountService;
    }

    @ActivityScope
    com.garvifen.domain.trade.api.SimAccountService provideSimTradeInteractor(SimAccountServiceImpl simAccountServiceImpl) {
        return simAccountServiceImpl;
    }

    @ActivityScope
    ISimTradePresenter provideSimTradePresenter(SimTradePresenterImpl simTradePresenterImpl) {
        return simTradePresenterImpl;
    }
}
