/*
 * Binds the dependencies of the account-complete presenter. One method obtains the REST model from
 * ModelFactory. The others return their argument unchanged, so a concrete repository, API
 * implementation and presenter are exposed under their interface types. Every method carries the
 * same ActivityScope annotation the components use.
 */
package com.garvifen.phoenix.di.module.account;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.api.account.impl.AccountApiImpl;
import com.garvifen.domain.account.AccountService;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.repository.account.AccountDataRepository;
import com.garvifen.model.rest.model.account.IAccountModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.account.IAccountCompletePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountCompletePresenter;

public class AccountCompleteModule {
    @ActivityScope
    IAccountModel provideAccounthModel() {
        // The model instance comes from ModelFactory, keyed by the interface class, rather than
        // through a constructor argument.
        return ModelFactory.create(IAccountModel.class);
    }

    @ActivityScope
    AccountService provideAccountRepository(AccountDataRepository repository) {
        return repository;
    }

    @ActivityScope
    AccountApi provideAccountInteractor(AccountApiImpl interactor) {
        return interactor;
    }

    @ActivityScope
    IAccountCompletePreseneter provideAccountOnePresenter(AccountCompletePresenter presenter) {
        return presenter;
    }

}
