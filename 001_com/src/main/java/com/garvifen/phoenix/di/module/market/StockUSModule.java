package com.garvifen.phoenix.di.module.market;

import dagger.Module;
import dagger.Provides;

import com.garvifen.domain.interactor.market.impl.StockUSInteractorImpl;
import com.garvifen.domain.interactor.market.IStockUSInteractor;
import com.garvifen.domain.repository.market.IStockUSRepository;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.repository.market.StockUSRepositoryImpl;
import com.garvifen.model.rest.model.market.IStockUSModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.market.IStockUSPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl;

/**
 * Binds each US stock interface to its implementation within ActivityScope. Three of the methods
 * hand back the injected instance unchanged.
 */
@Module
public class StockUSModule {

    @Provides
    @ActivityScope
    IStockUSPresenter provideStockUSPresenter(StockUSPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    IStockUSInteractor provideStockUSInteractor(StockUSInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    @ActivityScope
    IStockUSRepository provideStockUSRepository(StockUSRepositoryImpl repository) {
        return repository;
    }

    /**
     * The model is built from its interface by NetEngine rather than injected, so this method
     * takes no arguments and its factory needs only the module.
     */
    @Provides
    @ActivityScope
    IStockUSModel provideStockUSModel() {
        return NetEngine.create(IStockUSModel.class);
    }

}
