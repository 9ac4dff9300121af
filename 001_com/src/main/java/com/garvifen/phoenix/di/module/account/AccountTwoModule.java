/*
 * Dagger module that binds the layers behind an account view: the presenter, interactor and
 * repository methods each take the concrete class Dagger supplies and return it as its interface
 * type. The model method takes no dependency and builds an IAccountModel through
 * ModelFactory.create. Generated factories call these methods whenever one of the interfaces is
 * requested.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.Module;
import dagger.Provides;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl;
import com.garvifen.domain.repository.account.AccountRepository;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.repository.account.AccountRepositoryImpl;
import com.garvifen.model.rest.model.account.IAccountModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.account.IAccountTwoPreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountTwoPresenter;

@Module
public class AccountTwoModule {

    @ActivityScope
    @Provides
    IAccountTwoPreseneter provideAccountTwoPresenter(AccountTwoPresenter accountTwoPresenter) {
        return accountTwoPresenter;
    }

    @ActivityScope
    @Provides
    AccountInteractor provideAccountOneInteractor(AccountInteractorImpl accountInteractor) {
        return accountInteractor;
    }

    @ActivityScope
    @Provides
    AccountRepository provideAccountRepository(AccountRepositoryImpl accountRepositoryImpl) {
        return accountRepositoryImpl;
    }

    /**
     * This is the only binding with no argument, so its generated factory holds just the module
     * and no provider.
     */
    @ActivityScope
    @Provides
    IAccountModel provideAccounthModel() {
        return ModelFactory.create(IAccountModel.class);
    }
}
