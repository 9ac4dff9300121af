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

/**
 * Unlike the numbered modules, this one has no presenter binding. The interactor method is named
 * provideAccountOneInteractor.
 */
@Module
public class AccountMainModule {


    /**
     * Its factory calls this exact method name, so a rename must be made in both places.
     */
    @Provides
    @ActivityScope
    AccountInteractor provideAccountOneInteractor(AccountInteractorImpl accountInteractor) {

        return accountInteractor;
    }

    @Provides
    @ActivityScope
    AccountRepository provideAccountRepository(AccountRepositoryImpl accountRepository) {

        return accountRepository;
    }

    /**
     * Built by NetEngine.create from the interface type rather than from a parameter.
     */
    @Provides
    @ActivityScope
    IAccountModel provideAccounthModel() {
        return NetEngine.create(IAccountModel.class);
    }
}
