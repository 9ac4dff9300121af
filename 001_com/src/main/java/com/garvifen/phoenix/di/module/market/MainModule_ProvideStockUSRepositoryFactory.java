/*
 * Dagger factory typed as Factory<StockListService> for MainModule. The constructor fixes the
 * module and argProvider. Each get() takes a StockUSPresenter from argProvider, hands it to the
 * module's provideStockUSRepository and returns the outcome.
 */
package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.market.StockListService;
import com.garvifen.model.market.StockUSPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies StockListService from MainModule, made from the StockUSPresenter that its provider gives; a null result fails.
 */
public final class MainModule_ProvideStockUSRepositoryFactory implements Factory<StockListService> {
  private final MainModule module;
  private final Provider<StockUSPresenter> argProvider;

  public MainModule_ProvideStockUSRepositoryFactory(MainModule module, Provider<StockUSPresenter> argProvider) {
    // These asserts apply only when assertions are enabled; otherwise a null module or provider
    // surfaces at get().
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public StockListService get() {
    // Both argProvider and the module method run on each call, and this class caches nothing
    // between calls.
    StockListService provided = module.provideStockUSRepository(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StockListService> create(MainModule module, Provider<StockUSPresenter> argProvider) {
    return new MainModule_ProvideStockUSRepositoryFactory(module, argProvider);
  }
}
