/*
 * Wires the holdings screen at activity scope. The record presenter and order-list service
 * implementations are exposed as their interfaces, ITradeRecordModel comes from ModelFactory, and
 * HoldingListPresenter is returned as the OrderQueryService.
 */
package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.impl.OrderListServiceImpl;
import com.garvifen.domain.trade.api.OrderListService;
import com.garvifen.domain.trade.OrderQueryService;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.trade.HoldingListPresenter;
import com.garvifen.model.rest.model.trade.ITradeRecordModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;

public class TradeHoldingModule {

    @ActivityScope
    ITradeRecordPresenter provideTradeRecordPresenter(TradeRecordPresenterImpl presenter) {
        return presenter;
    }

    @ActivityScope
    ITradeRecordModel provideTradeRecordModel() {
        return ModelFactory.create(ITradeRecordModel.class);
    }

    @ActivityScope
    OrderListService provideTradeRecordInteractor(OrderListServiceImpl service) {
        return service;
    }

    /**
     * TradeRecordModule binds this same OrderQueryService type to DealListPresenter, so the
     * implementation a consumer gets depends on which of the two modules its graph includes.
     */
    @ActivityScope
    OrderQueryService provideTradeHoldingRepository(HoldingListPresenter presenter) {
        return presenter;
    }

}
