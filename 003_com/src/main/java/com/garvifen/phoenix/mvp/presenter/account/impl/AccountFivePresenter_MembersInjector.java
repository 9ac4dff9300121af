/*
 * Populates an AccountFivePresenter for Dagger. The stored supertype injector handles the
 * BasePresenter fields, and a provider supplies the AccountApi field. injectMembers runs these in
 * that order, so a presenter leaving this method has both its inherited state and its API ready
 * before init or postData is called.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.profile.AccountInfoView;

public final class AccountFivePresenter_MembersInjector implements MembersInjector<AccountFivePresenter> {
    private final MembersInjector<BasePresenter<AccountInfoView>> supertypeInjector;
    private final Provider<AccountApi> accountOneInteractorProvider;

    public AccountFivePresenter_MembersInjector(MembersInjector<BasePresenter<AccountInfoView>> supertypeInjector, Provider<AccountApi> accountOneInteractorProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert accountOneInteractorProvider != null;
        this.accountOneInteractorProvider = accountOneInteractorProvider;
    }

    @Override
    public void injectMembers(AccountFivePresenter instance) {
        // Rejects a null target with an explicit message before any injection work starts.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Each injection asks the provider again, so sharing the API across presenters depends on
        // the provider's binding.
        instance.accountOneInteractor = accountOneInteractorProvider.get();
    }

    public static MembersInjector<AccountFivePresenter> create(MembersInjector<BasePresenter<AccountInfoView>> supertypeInjector, Provider<AccountApi> accountOneInteractorProvider) {
        return new AccountFivePresenter_MembersInjector(supertypeInjector, accountOneInteractorProvider);
    }
}
