package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.impl.SimpleOrderServiceImpl;
import com.garvifen.model.factory.ApiFactory;
import com.garvifen.model.rest.api.SimTradeApi;
import com.garvifen.model.trade.EntrustOrderRepository;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.trade.IEntrustPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.EntrustPresenterImpl;

/**
 * The bindings of SimEntrustModule's component: each interface is given its implementation, and the models are made
 * by ModelFactory.
 */
public class SimEntrustModule {

    @ActivityScope
    SimTradeApi provideSimTradeApi() {
        return ApiFactory.create(SimTradeApi.class);
    }

    @ActivityScope
    com.garvifen.domain.trade.OrderService provideEntrustRepository(EntrustOrderRepository entrustOrderRepository) {
        return entrustOrderRepository;
    }

    @ActivityScope
    com.garvifen.domain.trade.api.OrderService provideEntrustInteractor(SimpleOrderServiceImpl simpleOrderServiceImpl) {
        return simpleOrderServiceImpl;
    }

    @ActivityScope
    IEntrustPresenter provideEntrustPresenter(EntrustPresenterImpl entrustPresenterImpl) {
        return entrustPresenterImpl;
    }
}
