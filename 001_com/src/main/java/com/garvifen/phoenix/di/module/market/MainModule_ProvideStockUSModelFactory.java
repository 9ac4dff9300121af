/*
 * Dagger factory for IStockUSModel. It keeps only the module, because provideStockUSModel has no
 * parameters. get() returns that method's model and throws NullPointerException when it is null.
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
    // Each get() calls the module method again; this class stores nothing between calls.
    IStockUSModel result = module.provideStockUSModel();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<IStockUSModel> create(MainModule module) {  
    return new MainModule_ProvideStockUSModelFactory(module);
  }
}
