/*
 * Dagger members injector that fills the presenter's package-private mInteractor field from a
 * Provider. It first runs the injector for the BasePresenter<StockListView> supertype, so
 * base-class fields are set before the subclass field.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.api.market.StockListApi;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.stock.StockListView;

public final class StockUSPresenterImpl_MembersInjector
    implements MembersInjector<StockUSPresenterImpl> {
  private final MembersInjector<BasePresenter<StockListView>> supertypeInjector;
  private final Provider<StockListApi> mInteractorProvider;

  public StockUSPresenterImpl_MembersInjector(
      MembersInjector<BasePresenter<StockListView>> supertypeInjector,
      Provider<StockListApi> mInteractorProvider) {
    // Java assert statements run only when assertions are enabled, so by default a null argument
    // is stored without error.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
  }

  @Override
  public void injectMembers(StockUSPresenterImpl instance) {
    // A null instance fails fast with a NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on each injection; whether that yields a shared or a new
    // StockListApi depends on its binding.
    instance.mInteractor = mInteractorProvider.get();
  }

  public static MembersInjector<StockUSPresenterImpl> create(
      MembersInjector<BasePresenter<StockListView>> supertypeInjector,
      Provider<StockListApi> mInteractorProvider) {
    return new StockUSPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider);
  }
}
