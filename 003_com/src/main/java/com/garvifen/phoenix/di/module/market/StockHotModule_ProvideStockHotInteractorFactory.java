package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.HotStockApi;
import com.garvifen.domain.chart.HotStockProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies HotStockApi from StockHotModule, made from the HotStockProvider that its provider gives; a null result fails.
 */
public final class StockHotModule_ProvideStockHotInteractorFactory implements Factory<HotStockApi> {
  private final StockHotModule module;
  private final Provider<HotStockProvider> argProvider;

  public StockHotModule_ProvideStockHotInteractorFactory(StockHotModule module, Provider<HotStockProvider> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public HotStockApi get() {
    HotStockApi provided = module.provideStockHotInteractor(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HotStockApi> create(StockHotModule module, Provider<HotStockProvider> argProvider) {
    return new StockHotModule_ProvideStockHotInteractorFactory(module, argProvider);
  }
}
