/*
 * Dagger factory for MainModule's StockUSInteractor binding. It stores the module and a
 * StockUSInteractorImpl provider. get() asks the provider for an implementation, passes it through
 * provideStockUSInteractor and returns it. A null result raises NullPointerException. create is
 * the static builder.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.interactor.market.StockUSInteractor;
import com.garvifen.domain.interactor.market.impl.StockUSInteractorImpl;

public final class MainModule_ProvideStockUSInteractorFactory implements Factory<StockUSInteractor> {
  private final MainModule module;
  private final Provider<StockUSInteractorImpl> stockUSIntartorImplProvider;

  public MainModule_ProvideStockUSInteractorFactory(MainModule module, Provider<StockUSInteractorImpl> stockUSIntartorImplProvider) {  
    // This assert has effect only with JVM assertions enabled.
    assert module != null;
    this.module = module;
    assert stockUSIntartorImplProvider != null;
    this.stockUSIntartorImplProvider = stockUSIntartorImplProvider;
  }

  @Override 
  public StockUSInteractor get() {  
    // The provider is queried on each call and nothing is cached, so instance reuse depends on the
    // provider or a wrapper.
    StockUSInteractor result = module.provideStockUSInteractor(stockUSIntartorImplProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<StockUSInteractor> create(MainModule module, Provider<StockUSInteractorImpl> stockUSIntartorImplProvider) {  
    return new MainModule_ProvideStockUSInteractorFactory(module, stockUSIntartorImplProvider);
  }
}
