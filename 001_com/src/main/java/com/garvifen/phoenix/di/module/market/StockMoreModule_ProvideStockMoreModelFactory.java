/*
 * Wraps StockMoreModule.provideStockMoreModel as a Factory with no inputs: each get() asks the
 * module for an IStockMoreModel and rejects a null one.
 */
package com.garvifen.phoenix.di.module.market;

import com.garvifen.model.rest.model.market.IStockMoreModel;
import dagger.internal.Factory;

/**
 * Supplies IStockMoreModel from StockMoreModule; a null result fails.
 */
public final class StockMoreModule_ProvideStockMoreModelFactory implements Factory<IStockMoreModel> {
  private final StockMoreModule module;

  public StockMoreModule_ProvideStockMoreModelFactory(StockMoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IStockMoreModel get() {
    // The module calls ModelFactory.create on each invocation, and this class keeps no instance
    // between calls.
    IStockMoreModel provided = module.provideStockMoreModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IStockMoreModel> create(StockMoreModule module) {
    return new StockMoreModule_ProvideStockMoreModelFactory(module);
  }
}
