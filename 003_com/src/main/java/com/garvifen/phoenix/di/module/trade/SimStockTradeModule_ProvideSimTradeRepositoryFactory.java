package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.SimTradeService;
import com.garvifen.model.trade.SimAccountService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies SimTradeService from SimStockTradeModule, made from the SimAccountService that its provider gives; a null result fails.
 */
public final class SimStockTradeModule_ProvideSimTradeRepositoryFactory implements Factory<SimTradeService> {
  private final SimStockTradeModule module;
  private final Provider<SimAccountService> argProvider;

  public SimStockTradeModule_ProvideSimTradeRepositoryFactory(SimStockTradeModule module, Provider<SimAccountService> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public SimTradeService get() {
    SimTradeService provided = module.provideSimTradeRepository(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SimTradeService> create(SimStockTradeModule module, Provider<SimAccountService> argProvider) {
    return new SimStockTradeModule_ProvideSimTradeRepositoryFactory(module, argProvider);
  }
}
