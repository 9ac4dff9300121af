/*
 * Fills the injected fields of an OrderPresenterImpl. The base presenter's fields are filled first
 * through the supertype injector, then mInteractor is set from its provider, and create is the
 * static way to build one from those two dependencies.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.trade.OrderInteractor;
import com.garvifen.phoenix.mvp.view.trade.OrderView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class OrderPresenterImpl_MembersInjector implements MembersInjector<OrderPresenterImpl> {
    private final MembersInjector<BasePresenter<OrderView>> supertypeInjector;
    private final Provider<OrderInteractor> mInteractorProvider;

    public OrderPresenterImpl_MembersInjector(MembersInjector<BasePresenter<OrderView>> supertypeInjector,
                                              Provider<OrderInteractor> mInteractorProvider) {
        // These asserts only run when assertions are enabled; otherwise a null dependency is
        // accepted here and fails only when it is used.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mInteractorProvider != null;
        this.mInteractorProvider = mInteractorProvider;
    }

    @Override
    public void injectMembers(OrderPresenterImpl instance) {
        // A null target fails at once with a clear message instead of failing inside a nested
        // injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // The provider is asked again on every injection, so whether presenters share one
        // interactor depends on the provider's scope.
        instance.mInteractor = mInteractorProvider.get();
    }

    public static MembersInjector<OrderPresenterImpl> create(MembersInjector<BasePresenter<OrderView>> supertypeInjector,
                                                             Provider<OrderInteractor> mInteractorProvider) {
        return new OrderPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider);
    }
}
