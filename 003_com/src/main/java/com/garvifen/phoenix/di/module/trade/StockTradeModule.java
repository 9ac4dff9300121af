/*
 * Binds the trade screen's dependencies at activity scope. The presenter and account-service
 * implementations are returned as their interfaces, and the order model is built through
 * ModelFactory. Each method is a plain pass-through with no state, and the matching factory
 * classes call them once per get().
 */
package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.TradeAccountService;
import com.garvifen.domain.trade.impl.TradeAccountServiceImpl;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.trade.TradeAccountPresenter;
import com.garvifen.model.rest.model.trade.IOrderModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.trade.ITradePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradePresenterImpl;

public class StockTradeModule {

    @ActivityScope
    ITradePresenter provideTradePresenter(TradePresenterImpl presenter) {
        return presenter;
    }

    @ActivityScope
    IOrderModel provideTradeModel() {
        return ModelFactory.create(IOrderModel.class);
    }

    /**
     * Returns the api-package TradeAccountService, which is a different type from the imported
     * TradeAccountService bound by provideTradeRepository.
     */
    @ActivityScope
    com.garvifen.domain.trade.api.TradeAccountService provideTradeInteractor(TradeAccountServiceImpl service) {
        return service;
    }

    /**
     * The TradeAccountPresenter itself is handed out as the TradeAccountService.
     */
    @ActivityScope
    TradeAccountService provideTradeRepository(TradeAccountPresenter presenter) {
        return presenter;
    }
}
