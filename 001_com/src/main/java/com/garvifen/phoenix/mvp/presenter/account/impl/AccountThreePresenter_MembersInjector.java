/*
 * Injects an AccountThreePresenter by first handing it to the injector for
 * BasePresenter<AccountThreeView>, then assigning accountOneInteractor from the provider; the
 * static create method only wraps the constructor.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.phoenix.mvp.view.account.AccountThreeView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class AccountThreePresenter_MembersInjector
        implements MembersInjector<AccountThreePresenter> {
    private final MembersInjector<BasePresenter<AccountThreeView>> supertypeInjector;
    private final Provider<AccountInteractor> accountOneInteractorProvider;

    public AccountThreePresenter_MembersInjector(
            MembersInjector<BasePresenter<AccountThreeView>> supertypeInjector,
            Provider<AccountInteractor> accountOneInteractorProvider) {
        // The asserts only check for null when assertions are enabled in the JVM, so callers must
        // pass non-null collaborators themselves.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert accountOneInteractorProvider != null;
        this.accountOneInteractorProvider = accountOneInteractorProvider;
    }

    @Override
    public void injectMembers(AccountThreePresenter instance) {
        // Rejecting null here keeps either injection step from running on a missing target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // The provider is asked again on every injectMembers call, so each presenter gets whatever
        // get() returns at that moment.
        instance.accountOneInteractor = accountOneInteractorProvider.get();
    }

    public static MembersInjector<AccountThreePresenter> create(
            MembersInjector<BasePresenter<AccountThreeView>> supertypeInjector,
            Provider<AccountInteractor> accountOneInteractorProvider) {
        return new AccountThreePresenter_MembersInjector(supertypeInjector, accountOneInteractorProvider);
    }
}
