/*
 * Fills the injected fields of an EtfMorePresenterImpl. The BasePresenter fields are set first
 * through the supertype injector, and then the EtfApi comes from its provider. The Handler and
 * LoopRun are not injected; init creates them.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.garvifen.domain.api.market.EtfApi;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.stock.EtfListView;

public final class EtfMorePresenterImpl_MembersInjector implements MembersInjector<EtfMorePresenterImpl> {
    private final MembersInjector<BasePresenter<EtfListView>> supertypeInjector;
    /**
     * The provider is asked once per injected presenter, so whether presenters share one EtfApi
     * depends on how it is scoped.
     */
    private final Provider<EtfApi> iEtfMoreInteractorProvider;

    public EtfMorePresenterImpl_MembersInjector(MembersInjector<BasePresenter<EtfListView>> supertypeInjector,
            Provider<EtfApi> iEtfMoreInteractorProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert iEtfMoreInteractorProvider != null;
        this.iEtfMoreInteractorProvider = iEtfMoreInteractorProvider;
    }

    @Override
    public void injectMembers(EtfMorePresenterImpl instance) {
        // A null target fails at once with a clear message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class fields go first, before the subclass field.
        supertypeInjector.injectMembers(instance);
        instance.iEtfMoreInteractor = iEtfMoreInteractorProvider.get();
    }

    public static MembersInjector<EtfMorePresenterImpl> create(
            MembersInjector<BasePresenter<EtfListView>> supertypeInjector,
            Provider<EtfApi> iEtfMoreInteractorProvider) {
        return new EtfMorePresenterImpl_MembersInjector(supertypeInjector, iEtfMoreInteractorProvider);
    }
}
