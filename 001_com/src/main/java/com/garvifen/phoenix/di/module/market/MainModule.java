/*
 * Dagger module that binds the StockUS presenter, interactor, repository and REST model
 * interfaces. Three methods return injected concrete classes as their interface types.
 * provideStockUSModel takes no dependency and creates an IStockUSModel through NetEngine.create
 * with that interface's class object.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.Module;
import dagger.Provides;

import com.garvifen.domain.interactor.market.StockUSInteractor;
import com.garvifen.domain.interactor.market.impl.StockUSInteractorImpl;
import com.garvifen.domain.repository.market.StockUSRepository;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.repository.market.StockUSRepositoryImpl;
import com.garvifen.model.rest.model.market.IStockUSModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.market.IStockUSPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl;

@Module
public class MainModule {

    @ActivityScope
    @Provides
    IStockUSPresenter provideStockUSPresenter(StockUSPresenterImpl presenter) {
        return presenter;
    }

    @ActivityScope
    @Provides
    StockUSInteractor provideStockUSInteractor(StockUSInteractorImpl interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    StockUSRepository provideStockUSRepository(StockUSRepositoryImpl repository) {
        return repository;
    }

    /**
     * With no parameters, this binding's factory needs only the module reference.
     */
    @ActivityScope
    @Provides
    IStockUSModel provideStockUSModel() {
        return NetEngine.create(IStockUSModel.class);
    }
}
