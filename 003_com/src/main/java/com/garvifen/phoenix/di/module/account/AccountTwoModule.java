/*
 * Binds the account interfaces to concrete objects. Three methods return the instance they
 * receive, so requests for IAccountTwoPreseneter, AccountService or AccountApi resolve to the
 * given AccountTwoPresenter, AccountDataRepository or AccountApiImpl. The model comes from
 * ModelFactory. Each AccountTwoModule_ factory calls one of these methods.
 */
package com.garvifen.phoenix.di.module.account;

import com.garvifen.domain.account.AccountService;
import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.api.account.impl.AccountApiImpl;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.repository.account.AccountDataRepository;
import com.garvifen.model.rest.model.account.IAccountModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.account.IAccountTwoPreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountTwoPresenter;

public class AccountTwoModule {


    @ActivityScope
    IAccountModel provideAccounthModel() {
        // The model is obtained by passing the interface class to ModelFactory.create, not from an
        // injected argument.
        return ModelFactory.create(IAccountModel.class);
    }

    @ActivityScope
    IAccountTwoPreseneter provideAccountTwoPresenter(AccountTwoPresenter presenter) {
        return presenter;
    }


    /**
     * For this return to compile, AccountDataRepository must be an AccountService; the same
     * reference is handed back.
     */
    @ActivityScope
    AccountService provideAccountRepository(AccountDataRepository repositroy) {
        return repositroy;
    }

    @ActivityScope
    AccountApi provideAccountOneInteractor(AccountApiImpl interactor) {
        return interactor;
    }



}
