package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.api.OrderListService;
import com.garvifen.domain.trade.impl.OrderListServiceImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies OrderListService from SimTradeHoldingModule, made from the OrderListServiceImpl that its provider gives; a null result fails.
 */
public final class SimTradeHoldingModule_ProvideTradeRecordInteractorFactory implements Factory<OrderListService> {
  private final SimTradeHoldingModule module;
  private final Provider<OrderListServiceImpl> argProvider;

  public SimTradeHoldingModule_ProvideTradeRecordInteractorFactory(SimTradeHoldingModule module, Provider<OrderListServiceImpl> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public OrderListService get() {
    OrderListService provided = module.provideTradeRecordInteractor(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OrderListService> create(SimTradeHoldingModule module, Provider<OrderListServiceImpl> argProvider) {
    return new SimTradeHoldingModule_ProvideTradeRecordInteractorFactory(module, argProvider);
  }
}
