/*
 * Fills the injectable fields of a StockMorePresenterImpl that already exists. injectMembers first
 * hands the instance to the injector for its BasePresenter supertype, then sets mInteractor from a
 * Provider. The static create method only wraps the constructor.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.stock.StockMoreInteractor;
import com.garvifen.phoenix.mvp.view.market.StockMoreView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class StockMorePresenterImpl_MembersInjector implements MembersInjector<StockMorePresenterImpl> {
  private final MembersInjector<BasePresenter<StockMoreView>> supertypeInjector;
  private final Provider<StockMoreInteractor> mInteractorProvider;

  public StockMorePresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<StockMoreView>> supertypeInjector,
      Provider<StockMoreInteractor> mInteractorProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled; otherwise
    // a null argument is stored and fails later, when injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
  }

  @Override
  public void injectMembers(StockMorePresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before mInteractor, so the base-class state is in place before
    // the subclass field is set.
    supertypeInjector.injectMembers(instance);
    instance.mInteractor = mInteractorProvider.get();
  }

  public static MembersInjector<StockMorePresenterImpl> create(
      MembersInjector<BasePresenter<StockMoreView>> supertypeInjector,
      Provider<StockMoreInteractor> mInteractorProvider) {
    return new StockMorePresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider);
  }

}
