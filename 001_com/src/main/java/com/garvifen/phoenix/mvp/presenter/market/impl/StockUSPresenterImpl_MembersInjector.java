/*
 * Sets the injected fields of an existing StockUSPresenterImpl. injectMembers runs the
 * BasePresenter<StockUSView> injector first and then assigns mInteractor from its Provider; create
 * is only a static wrapper around the constructor.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.stock.StockUSInteractor;
import com.garvifen.phoenix.mvp.view.market.StockUSView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class StockUSPresenterImpl_MembersInjector implements MembersInjector<StockUSPresenterImpl> {
  private final MembersInjector<BasePresenter<StockUSView>> supertypeInjector;
  private final Provider<StockUSInteractor> mInteractorProvider;

  public StockUSPresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<StockUSView>> supertypeInjector,
      Provider<StockUSInteractor> mInteractorProvider) {
    // Java asserts check only when assertions are enabled, so a null Provider may be stored here
    // and fail only when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
  }

  @Override
  public void injectMembers(StockUSPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The Provider is asked on every injection, so each presenter gets whatever instance that
    // Provider returns at that moment.
    instance.mInteractor = mInteractorProvider.get();
  }

  public static MembersInjector<StockUSPresenterImpl> create(
      MembersInjector<BasePresenter<StockUSView>> supertypeInjector,
      Provider<StockUSInteractor> mInteractorProvider) {
    return new StockUSPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider);
  }

}
