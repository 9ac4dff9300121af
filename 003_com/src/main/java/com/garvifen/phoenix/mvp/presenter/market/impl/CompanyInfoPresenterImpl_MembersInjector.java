/*
 * Fills the injected fields of a CompanyInfoPresenterImpl. The BasePresenter fields are set first,
 * through the supertype injector, and then the CompanyApi taken from its provider. The factory
 * calls injectMembers right after construction, and create builds this injector from its two
 * dependencies.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.garvifen.domain.api.market.CompanyApi;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.stock.CompanyInfoView;

public final class CompanyInfoPresenterImpl_MembersInjector implements MembersInjector<CompanyInfoPresenterImpl> {
    private final MembersInjector<BasePresenter<CompanyInfoView>> supertypeInjector;
    /**
     * The provider is asked once per injected presenter, so whether presenters share one
     * CompanyApi depends on how it is scoped.
     */
    private final Provider<CompanyApi> mInteractorProvider;

    public CompanyInfoPresenterImpl_MembersInjector(MembersInjector<BasePresenter<CompanyInfoView>> supertypeInjector,
            Provider<CompanyApi> mInteractorProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mInteractorProvider != null;
        this.mInteractorProvider = mInteractorProvider;
    }

    @Override
    public void injectMembers(CompanyInfoPresenterImpl instance) {
        // A null target fails at once with a clear message instead of failing later inside the
        // supertype injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class fields go first, in the same superclass-to-subclass order that construction
        // follows.
        supertypeInjector.injectMembers(instance);
        instance.mInteractor = mInteractorProvider.get();
    }

    public static MembersInjector<CompanyInfoPresenterImpl> create(
            MembersInjector<BasePresenter<CompanyInfoView>> supertypeInjector,
            Provider<CompanyApi> mInteractorProvider) {
        return new CompanyInfoPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider);
    }
}
