/*
 * Fills in an OrderPresenterImpl after construction: the BasePresenter injector runs first so
 * inherited fields are set, and then mInteractor is taken from its provider. Each injection calls
 * the provider's get again.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.trade.api.TradeService;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.account.TradeActionView;

/**
 * Injects the members of {@link OrderPresenterImpl}.
 */
public final class OrderPresenterImpl_MembersInjector implements MembersInjector<OrderPresenterImpl> {
    private final MembersInjector<BasePresenter<TradeActionView>> supertypeInjector;
    private final Provider<TradeService> mInteractorProvider;

    public OrderPresenterImpl_MembersInjector(MembersInjector<BasePresenter<TradeActionView>> supertypeInjector,
            Provider<TradeService> mInteractorProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mInteractorProvider != null;
        this.mInteractorProvider = mInteractorProvider;
    }

    @Override
    public void injectMembers(OrderPresenterImpl instance) {
        // A null instance is rejected with an explicit exception before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields are injected before the subclass field, so the base presenter's fields are
        // in place before mInteractor is assigned.
        supertypeInjector.injectMembers(instance);
        // mInteractor has no access modifier, which lets this class in the same package assign it
        // directly.
        instance.mInteractor = mInteractorProvider.get();
    }

    public static MembersInjector<OrderPresenterImpl> create(
            MembersInjector<BasePresenter<TradeActionView>> supertypeInjector,
            Provider<TradeService> mInteractorProvider) {
        return new OrderPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider);
    }
}
