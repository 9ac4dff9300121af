package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.api.SimAccountService;
import com.garvifen.domain.trade.impl.SimAccountServiceImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies SimAccountService from SimStockTradeModule, made from the SimAccountServiceImpl that its provider gives; a null result fails.
 */
public final class SimStockTradeModule_ProvideSimTradeInteractorFactory implements Factory<SimAccountService> {
  private final SimStockTradeModule module;
  private final Provider<SimAccountServiceImpl> argProvider;

  public SimStockTradeModule_ProvideSimTradeInteractorFactory(SimStockTradeModule module, Provider<SimAccountServiceImpl> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public SimAccountService get() {
    SimAccountService provided = module.provideSimTradeInteractor(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SimAccountService> create(SimStockTradeModule module, Provider<SimAccountServiceImpl> argProvider) {
    return new SimStockTradeModule_ProvideSimTradeInteractorFactory(module, argProvider);
  }
}
