/*
 * Adapts StockUSModule.provideStockUSInteractor to Dagger's Factory: each get() fetches a
 * StockListProvider from argProvider and returns it, via the module, as a StockListApi.
 */
package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.StockListApi;
import com.garvifen.domain.chart.StockListProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies StockListApi from StockUSModule, made from the StockListProvider that its provider gives; a null result fails.
 */
public final class StockUSModule_ProvideStockUSInteractorFactory implements Factory<StockListApi> {
  private final StockUSModule module;
  private final Provider<StockListProvider> argProvider;

  /**
   * The null checks are asserts, effective only when the JVM runs with assertions enabled.
   */
  public StockUSModule_ProvideStockUSInteractorFactory(StockUSModule module, Provider<StockListProvider> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public StockListApi get() {
    // The provider is consulted on every get(), and this class holds no cached StockListApi.
    StockListApi provided = module.provideStockUSInteractor(argProvider.get());
    // A null from the module is refused immediately rather than passed on to consumers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StockListApi> create(StockUSModule module, Provider<StockListProvider> argProvider) {
    return new StockUSModule_ProvideStockUSInteractorFactory(module, argProvider);
  }
}
