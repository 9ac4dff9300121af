package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.OrderQueryService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies OrderQueryService from SimTradeHoldingModule, made from the com.garvifen.model.trade.SimHoldingPresenter that its provider gives; a null result fails.
 */
public final class SimTradeHoldingModule_ProvideTradeHoldingRepositoryFactory implements Factory<OrderQueryService> {
  private final SimTradeHoldingModule module;
  private final Provider<com.garvifen.model.trade.SimHoldingPresenter> argProvider;

  public SimTradeHoldingModule_ProvideTradeHoldingRepositoryFactory(SimTradeHoldingModule module, Provider<com.garvifen.model.trade.SimHoldingPresenter> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public OrderQueryService get() {
    OrderQueryService provided = module.provideTradeHoldingRepository(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OrderQueryService> create(SimTradeHoldingModule module, Provider<com.garvifen.model.trade.SimHoldingPresenter> argProvider) {
    return new SimTradeHoldingModule_ProvideTradeHoldingRepositoryFactory(module, argProvider);
  }
}
