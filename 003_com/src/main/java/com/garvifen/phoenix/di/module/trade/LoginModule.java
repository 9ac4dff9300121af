package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.impl.TradeTokenServiceImpl;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.rest.model.trade.ILoginModel;
import com.garvifen.model.trade.LoginRepository;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.trade.ILoginPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.LoginPresenterImpl;

/**
 * The bindings of LoginModule's component: each interface is given its implementation, and the models are made
 * by ModelFactory.
 */
public class LoginModule {

    @ActivityScope
    ILoginModel provideLoginModel() {
        return ModelFactory.create(ILoginModel.class);
    }

    @ActivityScope
    com.garvifen.domain.trade.TradeTokenService provideLoginRepository(com.garvifen.model.trade.LoginRepository loginRepositoryImpl) {
        return loginRepositoryImpl;
    }

    @ActivityScope
    com.garvifen.domain.trade.api.TradeTokenService provideLoginInteractor(TradeTokenServiceImpl tradeTokenServiceImpl) {
        return tradeTokenServiceImpl;
    }

    @ActivityScope
    ILoginPresenter provideLoginPresenter(LoginPresenterImpl loginPresenterImpl) {
        return loginPresenterImpl;
    }
}
