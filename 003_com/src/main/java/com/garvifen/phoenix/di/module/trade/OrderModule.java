package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.impl.TradeServiceImpl;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.rest.model.trade.IOrderModel;
import com.garvifen.model.trade.TradeRepository;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.trade.IOrderPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.OrderPresenterImpl;

/**
 * The bindings of OrderModule's component: each interface is given its implementation, and the models are made
 * by ModelFactory.
 */
public class OrderModule {

    @ActivityScope
    IOrderModel provideTradeModel() {
        return ModelFactory.create(IOrderModel.class);
    }

    @ActivityScope
    com.garvifen.domain.trade.TradeService provideTradeRepository(com.garvifen.model.trade.TradeRepository tradeRepositoryImpl) {
        return tradeRepositoryImpl;
    }

    @ActivityScope
    com.garvifen.domain.trade.api.TradeService provideTradeInteractor(TradeServiceImpl tradeServiceImpl) {
        return tradeServiceImpl;
    }

    @ActivityScope
    IOrderPresenter provideTradePresenter(OrderPresenterImpl orderPresenterImpl) {
        return orderPresenterImpl;
    }
}
