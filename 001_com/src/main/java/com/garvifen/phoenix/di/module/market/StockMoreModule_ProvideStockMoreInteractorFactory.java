/*
 * Adapts StockMoreModule.provideStockMoreInteractor to Dagger's Factory: get() obtains a
 * StockMoreListProvider from argProvider and returns the StockMoreApi the module gives back, which
 * is that same object.
 */
package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.StockMoreApi;
import com.garvifen.domain.chart.StockMoreListProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies StockMoreApi from StockMoreModule, made from the StockMoreListProvider that its provider gives; a null result fails.
 */
public final class StockMoreModule_ProvideStockMoreInteractorFactory implements Factory<StockMoreApi> {
  private final StockMoreModule module;
  private final Provider<StockMoreListProvider> argProvider;

  public StockMoreModule_ProvideStockMoreInteractorFactory(StockMoreModule module, Provider<StockMoreListProvider> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public StockMoreApi get() {
    // argProvider is queried on every call, so whether repeated get() calls share one
    // StockMoreListProvider depends on that provider, not on this class.
    StockMoreApi provided = module.provideStockMoreInteractor(argProvider.get());
    // Null is refused here because the module method carries no @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StockMoreApi> create(StockMoreModule module, Provider<StockMoreListProvider> argProvider) {
    return new StockMoreModule_ProvideStockMoreInteractorFactory(module, argProvider);
  }
}
