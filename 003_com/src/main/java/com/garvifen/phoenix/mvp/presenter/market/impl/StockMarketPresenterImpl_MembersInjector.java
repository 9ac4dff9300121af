/*
 * Sets the QuoteApi and OptionalApi fields of a StockMarketPresenterImpl from Dagger providers,
 * after running the injector for BasePresenter<StockDetailView> so base-class fields are filled
 * before the subclass's own. StockMarketPresenterImpl_Factory calls it on each presenter it
 * creates.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.api.market.QuoteApi;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.view.stock.StockDetailView;

public final class StockMarketPresenterImpl_MembersInjector implements MembersInjector<StockMarketPresenterImpl> {
  private final MembersInjector<BasePresenter<StockDetailView>> supertypeInjector;
  private final Provider<QuoteApi> mInteractorProvider;
  private final Provider<OptionalApi> mOptionalDbInteractorProvider;

  public StockMarketPresenterImpl_MembersInjector(MembersInjector<BasePresenter<StockDetailView>> supertypeInjector, Provider<QuoteApi> mInteractorProvider, Provider<OptionalApi> mOptionalDbInteractorProvider) {  
    // Checked only with assertions enabled; otherwise a null provider fails later, at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInteractorProvider != null;
    this.mInteractorProvider = mInteractorProvider;
    assert mOptionalDbInteractorProvider != null;
    this.mOptionalDbInteractorProvider = mOptionalDbInteractorProvider;
  }

  @Override
  public void injectMembers(StockMarketPresenterImpl instance) {  
    // Rejects a null target with an explicit NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call fetches from the providers anew, so sharing depends on their scope.
    instance.mInteractor = mInteractorProvider.get();
    instance.mOptionalDbInteractor = mOptionalDbInteractorProvider.get();
  }

  public static MembersInjector<StockMarketPresenterImpl> create(MembersInjector<BasePresenter<StockDetailView>> supertypeInjector, Provider<QuoteApi> mInteractorProvider, Provider<OptionalApi> mOptionalDbInteractorProvider) {    
    return new StockMarketPresenterImpl_MembersInjector(supertypeInjector, mInteractorProvider, mOptionalDbInteractorProvider);
  }
}
