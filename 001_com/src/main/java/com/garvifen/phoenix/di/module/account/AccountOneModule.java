package com.garvifen.phoenix.di.module.account;

import a.Module;
import a.Provides;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl;
import com.garvifen.domain.repository.account.AccountRepository;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.repository.account.AccountRepositoryImpl;
import com.garvifen.model.rest.model.account.IAccountModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.account.IAccountOnePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountOnePresenter;

/**
 * Binds each account interface to the object passed in, returned unchanged. Every binding is
 * marked ActivityScope.
 */
@Module
public class AccountOneModule {

    /**
     * The interface is served by AccountOnePresenter itself, so that class must be obtainable from
     * the container.
     */
    @Provides
    @ActivityScope
    IAccountOnePreseneter provideAccountOnePresenter(AccountOnePresenter accountOnePresenter) {

        return accountOnePresenter;
    }

    @Provides
    @ActivityScope
    AccountInteractor provideAccountInteractor(AccountInteractorImpl accountInteractor) {

        return accountInteractor;
    }

    @Provides
    @ActivityScope
    AccountRepository provideAccountRepository(AccountRepositoryImpl accountRepository) {

        return accountRepository;
    }

    /**
     * The only binding not taken from a parameter. It is created by NetEngine.create from the
     * interface type.
     */
    @Provides
    @ActivityScope
    IAccountModel provideAccounthModel() {
        return NetEngine.create(IAccountModel.class);
    }
}
