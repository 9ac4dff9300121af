/*
 * Dagger module that binds IAccountOnePreseneter, AccountApi, AccountService and IAccountModel.
 * Three bindings hand back their injected implementation unchanged, so Dagger constructs the
 * concrete class and consumers see only the interface. The fourth binding builds its value in the
 * module.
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
import com.garvifen.phoenix.mvp.presenter.account.IAccountOnePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountOnePresenter;

@Module
public class AccountOneModule {

    /**
     * Returns the injected AccountOnePresenter as its interface; the matching factory throws
     * NullPointerException if this ever returns null.
     */
    @Provides
    @ActivityScope
    IAccountOnePreseneter provideAccountOnePresenter(AccountOnePresenter accountOnePresenter) {

        return accountOnePresenter;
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
     * The only binding not taken from a parameter. It is created by ModelFactory.create from the
     * interface type.
     */
    @Provides
    @ActivityScope
    IAccountModel provideAccounthModel() {
        return ModelFactory.create(IAccountModel.class);
    }
}
