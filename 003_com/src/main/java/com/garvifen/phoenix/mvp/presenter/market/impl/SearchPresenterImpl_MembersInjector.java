/*
 * Fills the injectable fields of a SearchPresenterImpl from Dagger providers: first the base
 * presenter's fields via the supertype injector, then the presenter's four API fields. It is
 * passed into SearchPresenterImpl_Factory, whose get() calls injectMembers on each new instance.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.api.market.HotStockApi;
import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.api.market.SearchApi;
import com.garvifen.domain.api.market.WatchApi;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.search.SearchView2;

public final class SearchPresenterImpl_MembersInjector implements MembersInjector<SearchPresenterImpl> {
  private final MembersInjector<BasePresenter<SearchView2>> supertypeInjector;
  private final Provider<SearchApi> mSearchInteractorProvider;
  private final Provider<WatchApi> mOptionalControlInteractorProvider;
  private final Provider<HotStockApi> mHotStockInteractorProvider;
  private final Provider<OptionalApi> mOptionalDbInteractorProvider;

  public SearchPresenterImpl_MembersInjector(MembersInjector<BasePresenter<SearchView2>> supertypeInjector, Provider<SearchApi> mSearchInteractorProvider, Provider<WatchApi> mOptionalControlInteractorProvider, Provider<HotStockApi> mHotStockInteractorProvider, Provider<OptionalApi> mOptionalDbInteractorProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider fails later, when
    // injectMembers calls it.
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
    // A null instance fails fast with an explicit message rather than partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BasePresenter's fields are injected first, before the subclass fields.
    supertypeInjector.injectMembers(instance);
    // Each injection asks every provider again, so whether instances are shared across presenters
    // depends on how each provider is scoped. The fields are package-private, which lets this
    // class in the same package assign them.
    instance.mSearchInteractor = mSearchInteractorProvider.get();
    instance.mOptionalControlInteractor = mOptionalControlInteractorProvider.get();
    instance.mHotStockInteractor = mHotStockInteractorProvider.get();
    instance.mOptionalDbInteractor = mOptionalDbInteractorProvider.get();
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static MembersInjector<SearchPresenterImpl> create(MembersInjector<BasePresenter<SearchView2>> supertypeInjector, Provider<SearchApi> mSearchInteractorProvider, Provider<WatchApi> mOptionalControlInteractorProvider, Provider<HotStockApi> mHotStockInteractorProvider, Provider<OptionalApi> mOptionalDbInteractorProvider) {    
    return new SearchPresenterImpl_MembersInjector(supertypeInjector, mSearchInteractorProvider, mOptionalControlInteractorProvider, mHotStockInteractorProvider, mOptionalDbInteractorProvider);
  }
}
