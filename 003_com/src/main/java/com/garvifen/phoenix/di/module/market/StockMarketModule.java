package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.QuoteApi;
import com.garvifen.domain.chart.ChartDataRepository;
import com.garvifen.domain.market.StockService;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.market.StockMarketPresenter;
import com.garvifen.model.rest.model.market.IStockMarketModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.market.IStockMarketPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMarketPresenterImpl;

/**
 * The bindings of StockMarketModule's component: each interface is given its implementation, and the models are made
 * by ModelFactory.
 */
public class StockMarketModule {

    @ActivityScope
    IStockMarketModel provideStockMarketModel() {
        return ModelFactory.create(IStockMarketModel.class);
    }

    @ActivityScope
    StockService provideStockMarketRepository(StockMarketPresenter stockMarketPresenter) {
        return stockMarketPresenter;
    }

    @ActivityScope
    QuoteApi provideStockMarketInteractor(ChartDataRepository chartDataRepository) {
        return chartDataRepository;
    }

    @ActivityScope
    IStockMarketPresenter provideStockMarketPresenter(StockMarketPresenterImpl stockMarketPresenterImpl) {
        return stockMarketPresenterImpl;
    }
}
