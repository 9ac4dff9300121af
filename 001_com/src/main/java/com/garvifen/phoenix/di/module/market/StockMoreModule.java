package com.garvifen.phoenix.di.module.market;

import dagger.Module;
import dagger.Provides;

import com.garvifen.domain.interactor.market.impl.StockMoreInteractorImpl;
import com.garvifen.domain.interactor.market.IStockMoreInteractor;
import com.garvifen.domain.repository.market.IStockMoreRepository;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.repository.market.StockMoreRepositoryImpl;
import com.garvifen.model.rest.model.market.IStockMoreModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.market.IStockMorePresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMorePresenterImpl;

/**
 * Binds each stock-more interface to its implementation within ActivityScope. Three of the methods
 * hand back the injected instance unchanged.
 */
@Module
public class StockMoreModule {

    @Provides
    @ActivityScope
    IStockMorePresenter provideStockMorePresenter(StockMorePresenterImpl presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    IStockMoreInteractor provideStockMoreInteractor(StockMoreInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    @ActivityScope
    IStockMoreRepository provideStockMoreRepository(StockMoreRepositoryImpl repository) {
        return repository;
    }

    /**
     * The model is built from its interface by NetEngine rather than injected, so this method
     * takes no arguments and its factory needs only the module.
     */
    @Provides
    @ActivityScope
    IStockMoreModel provideStockMoreModel() {
        return NetEngine.create(IStockMoreModel.class);
    }

}
