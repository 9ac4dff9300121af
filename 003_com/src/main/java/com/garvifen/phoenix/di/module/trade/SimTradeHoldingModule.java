package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.OrderQueryService;
import com.garvifen.domain.trade.api.OrderListService;
import com.garvifen.domain.trade.impl.OrderListServiceImpl;
import com.garvifen.model.factory.ApiFactory;
import com.garvifen.model.rest.api.SimTradeApi;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;

/**
 * The bindings of SimTradeHoldingModule's component: each interface is given its implementation, and the models are made
 * by ModelFactory.
 */
public class SimTradeHoldingModule {

    @ActivityScope
    SimTradeApi provideSimTradeApi() {
        return ApiFactory.create(SimTradeApi.class);
    }

    @ActivityScope
    OrderQueryService provideTradeHoldingRepository(com.garvifen.model.trade.SimHoldingPresenter simHoldingRepository) {
        return simHoldingRepository;
    }

    @ActivityScope
    OrderListService provideTradeRecordInteractor(OrderListServiceImpl orderListServiceImpl) {
        return orderListServiceImpl;
    }

    @ActivityScope
    ITradeRecordPresenter provideTradeRecordPresenter(TradeRecordPresenterImpl tradeRecordPresenterImpl) {
        return tradeRecordPresenterImpl;
    }
}
