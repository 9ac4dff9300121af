/*
 * Fills a HotStockPresenter's package-private hotStockModel field from a provider, which is why
 * this class must sit in the same package; HotStockPresenterProvider runs such an injector right
 * after construction.
 */
package com.garvifen.model.market;

import com.garvifen.model.rest.model.market.IStockHotModel;

public final class HotStockPresenterMembersInjector implements dagger.MembersInjector<HotStockPresenter> {
  private final javax.inject.Provider<IStockHotModel> hotStockModelProvider;

  public HotStockPresenterMembersInjector(javax.inject.Provider<IStockHotModel> hotStockModelProvider) {  
    // The assert only runs with JVM assertions enabled; otherwise a null provider is stored and
    // fails later inside injectMembers.
    assert hotStockModelProvider != null;
    this.hotStockModelProvider = hotStockModelProvider;
  }

  public static dagger.MembersInjector<HotStockPresenter> create(javax.inject.Provider<IStockHotModel> hotStockModelProvider) {    
    return new HotStockPresenterMembersInjector(hotStockModelProvider);
  }

  @Override
  public void injectMembers(HotStockPresenter instance) {    
    if (instance == null) {      
      throw new NullPointerException("Cannot inject members into a null reference");
    }    
    // The provider is asked once per injected instance, so whether presenters share one model is
    // up to the provider.
    instance.hotStockModel = hotStockModelProvider.get();
  }
}
