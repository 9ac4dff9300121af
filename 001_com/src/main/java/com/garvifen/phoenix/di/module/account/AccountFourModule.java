/*
 * Dagger module that binds the account presenter, API, service and model types. Three of its four
 * bindings return their injected implementation unchanged, which exposes a concrete class under
 * its interface. The model binding builds its value in the module itself. The matching factory
 * classes call these methods and reject a null return.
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
import com.garvifen.phoenix.mvp.presenter.account.IAccountFourPreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountFourPresenter;

@Module
public class AccountFourModule {

    /**
     * Dagger builds AccountFourPresenter itself, and this method only narrows it to
     * IAccountFourPreseneter; returning null here makes the factory throw.
     */
    @Provides
    @ActivityScope
    IAccountFourPreseneter provideAccountPresenter(AccountFourPresenter accountFourPresenter) {

        return accountFourPresenter;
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
     * The only binding not built from a parameter. It is created by ModelFactory.create from the
     * interface type.
     */
    @Provides
    @ActivityScope
    IAccountModel provideAccounthModel() {
        return ModelFactory.create(IAccountModel.class);
    }
}
