/*
 * Binds StockUsAccountDetailPresenterImpl to IStockUsAccountDetailPresenter under ActivityScope,
 * through a method named provideLoginPresenter.
 */
package com.garvifen.phoenix.di.module.user;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.user.IStockUsAccountDetailPresenter;
import com.garvifen.phoenix.mvp.presenter.user.impl.StockUsAccountDetailPresenterImpl;

public class StockUsAccountDetailModule {

    @ActivityScope
    IStockUsAccountDetailPresenter provideLoginPresenter(StockUsAccountDetailPresenterImpl presenter) {
        return presenter;
    }

}
