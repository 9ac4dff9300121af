/*
 * Sets the injected fields of a SearchPresenterImpl after construction. The BasePresenter part
 * goes through a supertype injector typed to SearchView, and then each of the four interactor
 * fields is filled from its own provider. The fields are package-private, so this injector assigns
 * them directly from the same package. The static create method and the constructor take the same
 * five arguments in the same order, so the two must be kept in step when a dependency is added.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.stock.ControlInteractor;
import com.garvifen.domain.interactor.stock.OptionalDbInteractor;
import com.garvifen.domain.interactor.stock.SearchInteractor;
import com.garvifen.domain.interactor.stock.StockHotInteractor;
import com.garvifen.phoenix.mvp.view.search.SearchView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;

public final class SearchPresenterImpl_MembersInjector implements MembersInjector<SearchPresenterImpl> {
  private final MembersInjector<BasePresenter<SearchView>> supertypeInjector;
  private final Provider<SearchInteractor> mSearchInteractorProvider;
  private final Provider<ControlInteractor> mOptionalControlInteractorProvider;
  private final Provider<StockHotInteractor> mHotStockInteractorProvider;
  private final Provider<OptionalDbInteractor> mOptionalDbInteractorProvider;

  public SearchPresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<SearchView>> supertypeInjector,
      Provider<SearchInteractor> mSearchInteractorProvider,
      Provider<ControlInteractor> mOptionalControlInteractorProvider,
      Provider<StockHotInteractor> mHotStockInteractorProvider,
      Provider<OptionalDbInteractor> mOptionalDbInteractorProvider) {  
    // These checks are assertions and only apply when assertions are enabled. Otherwise a null
    // provider is stored and fails only when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSearchInteractorProvider != null;
    this.mSearchInteractorProvider = mSearchInteractorProvider;
    assert mOptionalControlInteractorProvider != null;
    this.mOptionalControlInteractorProvider = mOptionalControlInteractorProvider;
    assert mHotStockInteractorProvider != null;
    this.mHotStockInteractorProvider = mHotStockInteractorProvider;
    assert mOptionalDbInteractorProvider != null;
    this.mOptionalDbInteractorProvider = mOptionalDbInteractorProvider;
  }

  @Override
  public void injectMembers(SearchPresenterImpl instance) {
    // Unlike the assertions, this rejection of a null target happens on every call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are injected first, then the presenter's own four fields. A failure in the base
    // injection leaves the interactor fields unset.
    supertypeInjector.injectMembers(instance);
    // Each provider's get is called once per injection, in the same order as the fields are
    // declared in SearchPresenterImpl.
    instance.mSearchInteractor = mSearchInteractorProvider.get();
    instance.mOptionalControlInteractor = mOptionalControlInteractorProvider.get();
    instance.mHotStockInteractor = mHotStockInteractorProvider.get();
    instance.mOptionalDbInteractor = mOptionalDbInteractorProvider.get();
  }

  public static MembersInjector<SearchPresenterImpl> create(
      MembersInjector<BasePresenter<SearchView>> supertypeInjector,
      Provider<SearchInteractor> mSearchInteractorProvider,
      Provider<ControlInteractor> mOptionalControlInteractorProvider,
      Provider<StockHotInteractor> mHotStockInteractorProvider,
      Provider<OptionalDbInteractor> mOptionalDbInteractorProvider) {
    return new SearchPresenterImpl_MembersInjector(supertypeInjector, mSearchInteractorProvider, mOptionalControlInteractorProvider, mHotStockInteractorProvider, mOptionalDbInteractorProvider);
  }
}
