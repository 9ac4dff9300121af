/*
 * Declares the Dagger bindings for the StockMore types: IStockMoreModel comes from ModelFactory,
 * while StockMoreService, StockMoreApi and IStockMorePresenter are each bound to an injected
 * concrete object that the method returns unchanged. All four bindings carry @ActivityScope, and
 * the methods are package-private, so the factory classes in this package can call them.
 */
package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.StockMoreApi;
import com.garvifen.domain.chart.StockMoreListProvider;
import com.garvifen.domain.market.StockMoreService;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.market.StockMorePresenter;
import com.garvifen.model.rest.model.market.IStockMoreModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.market.IStockMorePresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMorePresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * The bindings of StockMoreModule's component: each interface is given its implementation, and the models are made
 * by ModelFactory.
 */
@Module
public class StockMoreModule {

    @Provides @ActivityScope
    IStockMoreModel provideStockMoreModel() {
        return ModelFactory.create(IStockMoreModel.class);
    }

    @Provides @ActivityScope
    StockMoreService provideStockMoreRepository(StockMorePresenter stockMorePresenter) {
        return stockMorePresenter;
    }

    @Provides @ActivityScope
    StockMoreApi provideStockMoreInteractor(StockMoreListProvider stockMoreListProvider) {
        return stockMoreListProvider;
    }

    @Provides @ActivityScope
    IStockMorePresenter provideStockMorePresenter(StockMorePresenterImpl stockMorePresenterImpl) {
        return stockMorePresenterImpl;
    }
}
