/*
 * Fills the injected fields of a MainPresenter. The BasePresenter fields are set first through the
 * supertype injector, and then the AccountApi comes from its provider. MainPresenter_Factory calls
 * injectMembers right after construction, and create builds the injector from its two
 * dependencies.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.stock.RefreshView;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
    private final MembersInjector<BasePresenter<RefreshView>> supertypeInjector;
    /**
     * The provider is asked once per injected presenter, so whether presenters share one
     * AccountApi depends on how it is scoped.
     */
    private final Provider<AccountApi> accountInteractorProvider;

    public MainPresenter_MembersInjector(MembersInjector<BasePresenter<RefreshView>> supertypeInjector,
            Provider<AccountApi> accountInteractorProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert accountInteractorProvider != null;
        this.accountInteractorProvider = accountInteractorProvider;
    }

    @Override
    public void injectMembers(MainPresenter instance) {
        // A null target fails at once with a clear message instead of failing later in the
        // supertype injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class fields go first, before the subclass field.
        supertypeInjector.injectMembers(instance);
        instance.accountInteractor = accountInteractorProvider.get();
    }

    public static MembersInjector<MainPresenter> create(
            MembersInjector<BasePresenter<RefreshView>> supertypeInjector,
            Provider<AccountApi> accountInteractorProvider) {
        return new MainPresenter_MembersInjector(supertypeInjector, accountInteractorProvider);
    }
}
