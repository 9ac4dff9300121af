package com.garvifen.phoenix.di.module.market;

import com.garvifen.model.rest.model.market.IStockHotModel;
import dagger.internal.Factory;

/**
 * Supplies IStockHotModel from StockHotModule; a null result fails.
 */
public final class StockHotModule_ProvideStockHotModelFactory implements Factory<IStockHotModel> {
  private final StockHotModule module;

  public StockHotModule_ProvideStockHotModelFactory(StockHotModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IStockHotModel get() {
    IStockHotModel provided = module.provideStockHotModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IStockHotModel> create(StockHotModule module) {
    return new StockHotModule_ProvideStockHotModelFactory(module);
  }
}
