package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.impl.TradeServiceImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies com.garvifen.domain.trade.api.TradeService from OrderModule, made from the TradeServiceImpl that its provider gives; a null result fails.
 */
public final class OrderModule_ProvideTradeInteractorFactory implements Factory<com.garvifen.domain.trade.api.TradeService> {
  private final OrderModule module;
  private final Provider<TradeServiceImpl> argProvider;

  public OrderModule_ProvideTradeInteractorFactory(OrderModule module, Provider<TradeServiceImpl> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public com.garvifen.domain.trade.api.TradeService get() {
    com.garvifen.domain.trade.api.TradeService provided = module.provideTradeInteractor(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<com.garvifen.domain.trade.api.TradeService> create(OrderModule module, Provider<TradeServiceImpl> argProvider) {
    return new OrderModule_ProvideTradeInteractorFactory(module, argProvider);
  }
}
