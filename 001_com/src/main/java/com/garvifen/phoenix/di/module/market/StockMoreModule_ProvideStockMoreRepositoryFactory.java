/*
 * Adapts StockMoreModule.provideStockMoreRepository: each get() pulls a StockMorePresenter from
 * argProvider and returns it from the module as a StockMoreService, failing with
 * NullPointerException if the module yields null.
 */
package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.market.StockMoreService;
import com.garvifen.model.market.StockMorePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies StockMoreService from StockMoreModule, made from the StockMorePresenter that its provider gives; a null result fails.
 */
public final class StockMoreModule_ProvideStockMoreRepositoryFactory implements Factory<StockMoreService> {
  private final StockMoreModule module;
  private final Provider<StockMorePresenter> argProvider;

  public StockMoreModule_ProvideStockMoreRepositoryFactory(StockMoreModule module, Provider<StockMorePresenter> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public StockMoreService get() {
    // The module returns its argument unchanged, so this yields the very StockMorePresenter that
    // argProvider supplied; a fresh one comes per call only if that provider makes one.
    StockMoreService provided = module.provideStockMoreRepository(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StockMoreService> create(StockMoreModule module, Provider<StockMorePresenter> argProvider) {
    return new StockMoreModule_ProvideStockMoreRepositoryFactory(module, argProvider);
  }
}
