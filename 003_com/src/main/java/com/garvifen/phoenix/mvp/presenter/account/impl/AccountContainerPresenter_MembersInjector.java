/*
 * Injects an AccountContainerPresenter for Dagger by combining an injector for its BasePresenter
 * supertype with a provider for its AccountApi field. injectMembers rejects null, delegates the
 * inherited fields to the supertype injector, and then assigns the API field, so one call leaves
 * the presenter ready to use.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.profile.ProfileView;

public final class AccountContainerPresenter_MembersInjector implements MembersInjector<AccountContainerPresenter> {
    private final MembersInjector<BasePresenter<ProfileView>> supertypeInjector;
    private final Provider<AccountApi> accountInteractorProvider;

    public AccountContainerPresenter_MembersInjector(MembersInjector<BasePresenter<ProfileView>> supertypeInjector, Provider<AccountApi> accountInteractorProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert accountInteractorProvider != null;
        this.accountInteractorProvider = accountInteractorProvider;
    }

    @Override
    public void injectMembers(AccountContainerPresenter instance) {
        // Null is refused up front with a clear message rather than reaching the supertype
        // injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // A value is fetched from the provider on each injection, so sharing across presenters
        // follows the provider's binding.
        instance.accountInteractor = accountInteractorProvider.get();
    }

    public static MembersInjector<AccountContainerPresenter> create(MembersInjector<BasePresenter<ProfileView>> supertypeInjector, Provider<AccountApi> accountInteractorProvider) {
        return new AccountContainerPresenter_MembersInjector(supertypeInjector, accountInteractorProvider);
    }
}
