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
import com.garvifen.phoenix.mvp.presenter.account.IAccountThreePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountThreePresenter;

/**
 * Binds each account interface to the object passed in, returned unchanged. All bindings are
 * marked ActivityScope.
 */
@Module
public class AccountThreeModule {

    /**
     * The interface is served by AccountThreePresenter itself, so that class must be obtainable
     * from the container.
     */
    @Provides
    @ActivityScope
    IAccountThreePreseneter provideAccountPresenter(AccountThreePresenter accountThreePreseneter) {

        return accountThreePreseneter;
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
     * The only binding not built from a parameter. It is made by NetEngine.create from the
     * interface type.
     */
    @Provides
    @ActivityScope
    IAccountModel provideAccounthModel() {
        return NetEngine.create(IAccountModel.class);
    }
}
