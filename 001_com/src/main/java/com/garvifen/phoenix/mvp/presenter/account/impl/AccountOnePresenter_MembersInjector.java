/*
 * Fills the injectable members of an AccountOnePresenter. It hands the
 * BasePresenter<AccountOneView> part to a supertype injector, then sets the accountOneInteractor
 * field from its provider; that field is package-private, which lets this class in the same
 * package assign it directly.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.phoenix.mvp.view.account.AccountOneView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class AccountOnePresenter_MembersInjector
        implements MembersInjector<AccountOnePresenter> {
    private final MembersInjector<BasePresenter<AccountOneView>> supertypeInjector;
    private final Provider<AccountInteractor> accountOneInteractorProvider;

    public AccountOnePresenter_MembersInjector(
            MembersInjector<BasePresenter<AccountOneView>> supertypeInjector,
            Provider<AccountInteractor> accountOneInteractorProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert accountOneInteractorProvider != null;
        this.accountOneInteractorProvider = accountOneInteractorProvider;
    }

    @Override
    public void injectMembers(AccountOnePresenter instance) {
        // A null target fails at once with a NullPointerException, before either injection step
        // runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype runs first so the base class is fully set up before the subclass field is
        // assigned.
        supertypeInjector.injectMembers(instance);
        instance.accountOneInteractor = accountOneInteractorProvider.get();
    }

    public static MembersInjector<AccountOnePresenter> create(
            MembersInjector<BasePresenter<AccountOneView>> supertypeInjector,
            Provider<AccountInteractor> accountOneInteractorProvider) {
        return new AccountOnePresenter_MembersInjector(supertypeInjector, accountOneInteractorProvider);
    }
}
