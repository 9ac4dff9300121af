/*
 * Wraps StockUSModule.provideStockUSModel as an input-free Factory: every get() calls the module,
 * which calls ModelFactory.create for IStockUSModel, and a null result throws
 * NullPointerException.
 */
package com.garvifen.phoenix.di.module.market;

import com.garvifen.model.rest.model.market.IStockUSModel;
import dagger.internal.Factory;

/**
 * Supplies IStockUSModel from StockUSModule; a null result fails.
 */
public final class StockUSModule_ProvideStockUSModelFactory implements Factory<IStockUSModel> {
  private final StockUSModule module;

  public StockUSModule_ProvideStockUSModelFactory(StockUSModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IStockUSModel get() {
    // Nothing is stored between calls, so any caching of the model rests with whatever wraps this
    // factory.
    IStockUSModel provided = module.provideStockUSModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IStockUSModel> create(StockUSModule module) {
    return new StockUSModule_ProvideStockUSModelFactory(module);
  }
}
