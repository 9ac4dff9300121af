/*
 * Dagger module that binds IAccountThreePreseneter, AccountApi, AccountService and IAccountModel.
 * The presenter, API and service methods each return their injected implementation unchanged, so
 * Dagger builds the concrete type and exposes it under the interface. The model is built in the
 * module itself. The factory classes in this package call these methods and reject a null return.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.Module;
import dagger.Provides;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.api.account.impl.AccountApiImpl;
import com.garvifen.domain.account.AccountService;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.repository.account.AccountDataRepository;
import com.garvifen.model.rest.model.account.IAccountModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.account.IAccountThreePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountThreePresenter;

@Module
public class AccountThreeModule {

    /**
     * The parameter is the concrete presenter that Dagger injects; returning it only narrows the
     * type.
     */
    @Provides
    @ActivityScope
    IAccountThreePreseneter provideAccountPresenter(AccountThreePresenter accountThreePreseneter) {

        return accountThreePreseneter;
    }

    @Provides
    @ActivityScope
    AccountApi provideAccountInteractor(AccountApiImpl accountInteractor) {

        return accountInteractor;
    }

    @Provides
    @ActivityScope
    AccountService provideAccountRepository(AccountDataRepository accountRepository) {

        return accountRepository;
    }

    /**
     * The only binding not built from a parameter. It is made by ModelFactory.create from the
     * interface type.
     */
    @Provides
    @ActivityScope
    IAccountModel provideAccounthModel() {
        return ModelFactory.create(IAccountModel.class);
    }
}
