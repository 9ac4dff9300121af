/*
 * Injects an AccountFourPresenter in two steps: the supertype injector fills the
 * BasePresenter<AccountFourView> members first, then the presenter's own accountOneInteractor
 * field is set from the provider. Both collaborators are fixed at construction, and the class
 * holds no other state.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.phoenix.mvp.view.account.AccountFourView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class AccountFourPresenter_MembersInjector
        implements MembersInjector<AccountFourPresenter> {
    private final MembersInjector<BasePresenter<AccountFourView>> supertypeInjector;
    private final Provider<AccountInteractor> accountOneInteractorProvider;

    public AccountFourPresenter_MembersInjector(
            MembersInjector<BasePresenter<AccountFourView>> supertypeInjector,
            Provider<AccountInteractor> accountOneInteractorProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
        // stored and fails later inside injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert accountOneInteractorProvider != null;
        this.accountOneInteractorProvider = accountOneInteractorProvider;
    }

    @Override
    public void injectMembers(AccountFourPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members are injected before the subclass field, so base state is in place first;
        // the provider is asked again via get() on each call.
        supertypeInjector.injectMembers(instance);
        instance.accountOneInteractor = accountOneInteractorProvider.get();
    }

    public static MembersInjector<AccountFourPresenter> create(
            MembersInjector<BasePresenter<AccountFourView>> supertypeInjector,
            Provider<AccountInteractor> accountOneInteractorProvider) {
        return new AccountFourPresenter_MembersInjector(supertypeInjector, accountOneInteractorProvider);
    }
}
