package com.garvifen.phoenix.di.module.market;

import com.garvifen.model.rest.model.market.IStockMarketModel;
import dagger.internal.Factory;

/**
 * Supplies IStockMarketModel from StockMarketModule; a null result fails.
 */
public final class StockMarketModule_ProvideStockMarketModelFactory implements Factory<IStockMarketModel> {
  private final StockMarketModule module;

  public StockMarketModule_ProvideStockMarketModelFactory(StockMarketModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IStockMarketModel get() {
    IStockMarketModel provided = module.provideStockMarketModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IStockMarketModel> create(StockMarketModule module) {
    return new StockMarketModule_ProvideStockMarketModelFactory(module);
  }
}
