package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.market.HotStockService;
import com.garvifen.model.market.HotStockPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies HotStockService from StockHotModule, made from the HotStockPresenter that its provider gives; a null result fails.
 */
public final class StockHotModule_ProvideStockHotRepositoryFactory implements Factory<HotStockService> {
  private final StockHotModule module;
  private final Provider<HotStockPresenter> argProvider;

  public StockHotModule_ProvideStockHotRepositoryFactory(StockHotModule module, Provider<HotStockPresenter> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public HotStockService get() {
    HotStockService provided = module.provideStockHotRepository(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HotStockService> create(StockHotModule module, Provider<HotStockPresenter> argProvider) {
    return new StockHotModule_ProvideStockHotRepositoryFactory(module, argProvider);
  }
}
