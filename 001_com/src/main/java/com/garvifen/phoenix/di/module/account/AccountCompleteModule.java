/*
 * Binds the account-complete screen's interfaces to their implementations for an activity-scoped
 * component. The presenter, interactor and repository methods return the injected implementation
 * unchanged, so Dagger must be able to build those implementations from other bindings. The scope
 * keeps one of each per component instance.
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
import com.garvifen.phoenix.mvp.presenter.account.IAccountCompletePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountCompletePresenter;

@Module
public class AccountCompleteModule {

    /**
     * Exposes AccountCompletePresenter as IAccountCompletePreseneter; changing the parameter type
     * is how the implementation gets swapped.
     */
    @Provides
    @ActivityScope
    IAccountCompletePreseneter provideAccountOnePresenter(AccountCompletePresenter accountOnePresenter) {
        return accountOnePresenter;
    }

    @Provides
    @ActivityScope
    AccountInteractor provideAccountInteractor(AccountInteractorImpl accountInteractor) {
        return accountInteractor;
    }

    /**
     * Same pass-through pattern: AccountRepositoryImpl serves every request for AccountRepository.
     */
    @Provides
    @ActivityScope
    AccountRepository provideAccountRepository(AccountRepositoryImpl accountRepository) {
        return accountRepository;
    }

    /**
     * The only binding built here rather than received. ModelFactory.create makes the model from the
     * IAccountModel interface.
     */
    @Provides
    @ActivityScope
    IAccountModel provideAccounthModel() {
        return ModelFactory.create(IAccountModel.class);
    }
}
