/*
 * Binds IStockUsAccountDetailPresenter to StockUsAccountDetailPresenterImpl under ActivityScope,
 * returning the injected implementation instance unchanged as the interface type.
 */
package com.garvifen.phoenix.di.module.user;

import dagger.Module;
import dagger.Provides;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.user.IStockUsAccountDetailPresenter;
import com.garvifen.phoenix.mvp.presenter.user.impl.StockUsAccountDetailPresenterImpl;

@Module
public class StockUsAccountDetailModule {

    @Provides @ActivityScope
    IStockUsAccountDetailPresenter provideLoginPresenter(StockUsAccountDetailPresenterImpl loginPresenterImpl) {
        return loginPresenterImpl;
    }
}
