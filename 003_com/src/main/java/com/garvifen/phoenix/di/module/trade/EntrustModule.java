package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.impl.OrderServiceImpl;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.rest.model.trade.IEntrustModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.trade.IEntrustPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.EntrustPresenterImpl;

/**
 * The bindings of EntrustModule's component: each interface is given its implementation, and the models are made
 * by ModelFactory.
 */
public class EntrustModule {

    @ActivityScope
    IEntrustModel provideEntruestModel() {
        return ModelFactory.create(IEntrustModel.class);
    }

    @ActivityScope
    com.garvifen.domain.trade.OrderService provideEntrustRepository(com.garvifen.model.trade.EntrustPresenter entrustRepositoryImpl) {
        return entrustRepositoryImpl;
    }

    @ActivityScope
    com.garvifen.domain.trade.api.OrderService provideEntrustInteractor(OrderServiceImpl orderServiceImpl) {
        return orderServiceImpl;
    }

    @ActivityScope
    IEntrustPresenter provideEntrustPresenter(EntrustPresenterImpl entrustPresenterImpl) {
        return entrustPresenterImpl;
    }
}
