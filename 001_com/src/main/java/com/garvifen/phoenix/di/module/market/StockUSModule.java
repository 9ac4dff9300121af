/*
 * Declares the Dagger bindings for the US stock types: IStockUSModel comes from ModelFactory, and
 * StockListService, StockListApi and IStockUSPresenter are each bound to an injected concrete
 * object that the method returns unchanged. Every binding is marked @ActivityScope, and the
 * methods are package-private, so the factories in this package can call them.
 */
package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.StockListApi;
import com.garvifen.domain.chart.StockListProvider;
import com.garvifen.domain.market.StockListService;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.market.StockUSPresenter;
import com.garvifen.model.rest.model.market.IStockUSModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.market.IStockUSPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * The bindings of StockUSModule's component: each interface is given its implementation, and the models are made
 * by ModelFactory.
 */
@Module
public class StockUSModule {

    @Provides
    @ActivityScope
    IStockUSModel provideStockUSModel() {
        return ModelFactory.create(IStockUSModel.class);
    }

    @Provides
    @ActivityScope
    StockListService provideStockUSRepository(StockUSPresenter stockUSPresenter) {
        return stockUSPresenter;
    }

    @Provides
    @ActivityScope
    StockListApi provideStockUSInteractor(StockListProvider stockListProvider) {
        return stockListProvider;
    }

    @Provides
    @ActivityScope
    IStockUSPresenter provideStockUSPresenter(StockUSPresenterImpl stockUSPresenterImpl) {
        return stockUSPresenterImpl;
    }
}
