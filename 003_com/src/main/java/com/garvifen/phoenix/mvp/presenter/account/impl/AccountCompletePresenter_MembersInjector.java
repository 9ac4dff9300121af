/*
 * Fills the injectable fields of an AccountCompletePresenter for Dagger. The constructor keeps an
 * injector for the BasePresenter supertype and one provider per field. injectMembers runs the
 * supertype injector first and then pulls a value from each provider, so the presenter's base
 * state and both API fields are set before any of its methods run.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.api.market.BannerApi;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.profile.BannerView;

public final class AccountCompletePresenter_MembersInjector implements MembersInjector<AccountCompletePresenter> {
    private final MembersInjector<BasePresenter<BannerView>> supertypeInjector;
    private final Provider<AccountApi> accountInteractorProvider;
    private final Provider<BannerApi> iOptionalInteractorProvider;

    public AccountCompletePresenter_MembersInjector(MembersInjector<BasePresenter<BannerView>> supertypeInjector, Provider<AccountApi> accountInteractorProvider, Provider<BannerApi> iOptionalInteractorProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert accountInteractorProvider != null;
        this.accountInteractorProvider = accountInteractorProvider;
        assert iOptionalInteractorProvider != null;
        this.iOptionalInteractorProvider = iOptionalInteractorProvider;
    }

    @Override
    public void injectMembers(AccountCompletePresenter instance) {
        // A null target fails fast with an explicit message instead of failing inside the
        // supertype injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Provider.get is called on every injection, so whether presenters share an API instance
        // depends on how the provider is bound.
        instance.accountInteractor = accountInteractorProvider.get();
        instance.iOptionalInteractor = iOptionalInteractorProvider.get();
    }

    public static MembersInjector<AccountCompletePresenter> create(MembersInjector<BasePresenter<BannerView>> supertypeInjector, Provider<AccountApi> accountInteractorProvider, Provider<BannerApi> iOptionalInteractorProvider) {
        return new AccountCompletePresenter_MembersInjector(supertypeInjector, accountInteractorProvider, iOptionalInteractorProvider);
    }
}
