package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.HotStockApi;
import com.garvifen.domain.chart.HotStockProvider;
import com.garvifen.domain.market.HotStockService;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.market.HotStockPresenter;
import com.garvifen.model.rest.model.market.IStockHotModel;
import com.garvifen.phoenix.di.scope.ActivityScope;

/**
 * The bindings of StockHotModule's component: each interface is given its implementation, and the models are made
 * by ModelFactory.
 */
public class StockHotModule {

    @ActivityScope
    IStockHotModel provideStockHotModel() {
        return ModelFactory.create(IStockHotModel.class);
    }

    @ActivityScope
    HotStockService provideStockHotRepository(HotStockPresenter hotStockPresenter) {
        return hotStockPresenter;
    }

    @ActivityScope
    HotStockApi provideStockHotInteractor(HotStockProvider hotStockProvider) {
        return hotStockProvider;
    }
}
