/*
 * Fills the injected fields of a StockMarketPresenterImpl. Base presenter fields are set by the
 * supertype injector typed to StockMarketView, then mInteractor and mOptionalDbInteractor are
 * taken from their providers. StockMarketPresenterImpl_Factory expects an injector of this kind
 * and runs it on every instance it builds.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.stock.OptionalDbInteractor;
import com.garvifen.domain.interactor.stock.StockMarketInteractor;
import com.garvifen.phoenix.mvp.view.market.StockMarketView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class StockMarketPresenterImpl_MembersInjector implements MembersInjector<StockMarketPresenterImpl> {
  private final MembersInjector<BasePresenter<StockMarketView>> supertypeInjector;
  private final Provider<StockMarketInteractor> mInteractorProvider;
  private final Provider<OptionalDbInteractor> mOptionalDbInteractorProvider;

  public StockMarketPresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<StockMarketView>> supertypeInjector,
      Provider<StockMarketInteractor> mInteractorProvider,
      Provider<OptionalDbInteractor> mOptionalDbInteractorProvider) {  
    // Assertion-based checks, active only with assertions enabled. Without them, a null argument
    // surfaces later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
    assert mOptionalDbInteractorProvider != null;
    this.mOptionalDbInteractorProvider = mOptionalDbInteractorProvider;
  }

  @Override
  public void injectMembers(StockMarketPresenterImpl instance) {
    if (instance == null) {
      // A null target is rejected before any provider is called, so no provider work happens for
      // it.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base presenter is injected before the two interactor fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.mInteractor = mInteractorProvider.get();
    instance.mOptionalDbInteractor = mOptionalDbInteractorProvider.get();
  }

  public static MembersInjector<StockMarketPresenterImpl> create(
      MembersInjector<BasePresenter<StockMarketView>> supertypeInjector,
      Provider<StockMarketInteractor> mInteractorProvider,
      Provider<OptionalDbInteractor> mOptionalDbInteractorProvider) {
    // Static entry point taking the same three arguments in the same order as the constructor.
    return new StockMarketPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider, mOptionalDbInteractorProvider);
  }
}
