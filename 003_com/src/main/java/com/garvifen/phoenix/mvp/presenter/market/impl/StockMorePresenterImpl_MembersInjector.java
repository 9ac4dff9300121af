/*
 * Injects a StockMorePresenterImpl by first running the BasePresenter<StockMoreView> injector and
 * then setting its StockMoreApi field from a Dagger provider. StockMorePresenterImpl_Factory
 * applies it to every presenter it builds.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.api.market.StockMoreApi;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.stock.StockMoreView;

public final class StockMorePresenterImpl_MembersInjector implements MembersInjector<StockMorePresenterImpl> {
  private final MembersInjector<BasePresenter<StockMoreView>> supertypeInjector;
  private final Provider<StockMoreApi> mInteractorProvider;

  public StockMorePresenterImpl_MembersInjector(MembersInjector<BasePresenter<StockMoreView>> supertypeInjector, Provider<StockMoreApi> mInteractorProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
  }

  @Override
  public void injectMembers(StockMorePresenterImpl instance) {  
    // Fails fast on a null target, before the base injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // mInteractor is null until this runs, so loadStockMoreData depends on injection having
    // happened first.
    instance.mInteractor = mInteractorProvider.get();
  }

  public static MembersInjector<StockMorePresenterImpl> create(MembersInjector<BasePresenter<StockMoreView>> supertypeInjector, Provider<StockMoreApi> mInteractorProvider) {    
    return new StockMorePresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider);
  }
}
