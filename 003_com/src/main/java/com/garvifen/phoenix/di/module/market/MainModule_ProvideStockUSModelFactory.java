/*
 * Each get() calls MainModule.provideStockUSModel, which builds an IStockUSModel with
 * ModelFactory.create, and returns it after checking it is not null.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import com.garvifen.model.rest.model.market.IStockUSModel;

public final class MainModule_ProvideStockUSModelFactory implements Factory<IStockUSModel> {
  private final MainModule module;

  public MainModule_ProvideStockUSModelFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IStockUSModel get() {
    IStockUSModel model = module.provideStockUSModel();
    // A null model stops here as a NullPointerException.
    if (model == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return model;
  }

  public static Factory<IStockUSModel> create(MainModule module) {
    return new MainModule_ProvideStockUSModelFactory(module);
  }
}
