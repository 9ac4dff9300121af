/*
 * Dagger module with three bindings. AccountApi and AccountService return their injected
 * implementations unchanged, and IAccountModel is built in the module. Unlike the other account
 * modules with a presenter type in their name, it provides no presenter.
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

@Module
public class AccountMainModule {


    /**
     * The name differs from provideAccountInteractor in the other modules, and its factory class
     * is named after this method.
     */
    @Provides
    @ActivityScope
    AccountApi provideAccountOneInteractor(AccountApiImpl accountInteractor) {

        return accountInteractor;
    }

    @Provides
    @ActivityScope
    AccountService provideAccountRepository(AccountDataRepository accountRepository) {

        return accountRepository;
    }

    /**
     * Built by ModelFactory.create from the interface type rather than from a parameter.
     */
    @Provides
    @ActivityScope
    IAccountModel provideAccounthModel() {
        return ModelFactory.create(IAccountModel.class);
    }
}
