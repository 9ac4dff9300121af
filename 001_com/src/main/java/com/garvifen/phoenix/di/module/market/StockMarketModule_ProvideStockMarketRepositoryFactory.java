/*
 * Adapts StockMarketModule's repository binding: each get() takes a StockMarketPresenter from
 * argProvider and hands it to module.provideStockMarketRepository, which yields the StockService
 * returned.
 */
package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.market.StockService;
import com.garvifen.model.market.StockMarketPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies StockService from StockMarketModule, made from the StockMarketPresenter that its provider gives; a null result fails.
 */
public final class StockMarketModule_ProvideStockMarketRepositoryFactory implements Factory<StockService> {
  private final StockMarketModule module;
  private final Provider<StockMarketPresenter> argProvider;

  public StockMarketModule_ProvideStockMarketRepositoryFactory(StockMarketModule module, Provider<StockMarketPresenter> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public StockService get() {
    StockService provided = module.provideStockMarketRepository(argProvider.get());
    // A null from the module is rejected at once with NullPointerException, so consumers of
    // StockService never receive null through this factory.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to calling the constructor directly; both arguments pass through unchanged.
   */
  public static Factory<StockService> create(StockMarketModule module, Provider<StockMarketPresenter> argProvider) {
    return new StockMarketModule_ProvideStockMarketRepositoryFactory(module, argProvider);
  }
}
