/*
 * Binds three interfaces to their implementations by returning each argument unchanged:
 * IStockUSPresenter to StockUSPresenterImpl, StockListService to the model-package
 * StockUSPresenter, and StockListApi to StockListProvider. IStockUSModel comes from
 * ModelFactory.create. The MainModule_ factories call these methods.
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

public class MainModule {


    @ActivityScope
    IStockUSModel provideStockUSModel() {
        return ModelFactory.create(IStockUSModel.class);
    }

    @ActivityScope
    IStockUSPresenter provideStockUSPresenter(StockUSPresenterImpl presenter) {
        return presenter;
    }


    @ActivityScope
    StockListService provideStockUSRepository(StockUSPresenter repositroy) {
        return repositroy;
    }

    @ActivityScope
    StockListApi provideStockUSInteractor(StockListProvider interactor) {
        return interactor;
    }


}
