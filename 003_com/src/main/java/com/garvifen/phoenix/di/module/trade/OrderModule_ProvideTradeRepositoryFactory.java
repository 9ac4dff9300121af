package com.garvifen.phoenix.di.module.trade;

import com.garvifen.model.trade.TradeRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies TradeService from OrderModule, made from the com.garvifen.model.trade.TradeRepository that its provider gives; a null result fails.
 */
public final class OrderModule_ProvideTradeRepositoryFactory implements Factory<com.garvifen.domain.trade.TradeService> {
  private final OrderModule module;
  private final Provider<com.garvifen.model.trade.TradeRepository> argProvider;

  public OrderModule_ProvideTradeRepositoryFactory(OrderModule module, Provider<com.garvifen.model.trade.TradeRepository> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public com.garvifen.domain.trade.TradeService get() {
    com.garvifen.domain.trade.TradeService provided = module.provideTradeRepository(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<com.garvifen.domain.trade.TradeService> create(OrderModule module, Provider<com.garvifen.model.trade.TradeRepository> argProvider) {
    return new OrderModule_ProvideTradeRepositoryFactory(module, argProvider);
  }
}
