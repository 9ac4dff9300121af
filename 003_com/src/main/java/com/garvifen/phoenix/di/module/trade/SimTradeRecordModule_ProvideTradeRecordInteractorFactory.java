package com.garvifen.phoenix.di.module.trade;

import com.garvifen.domain.trade.api.OrderListService;
import com.garvifen.domain.trade.impl.OrderListServiceImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies OrderListService from SimTradeRecordModule, made from the OrderListServiceImpl that its provider gives; a null result fails.
 */
public final class SimTradeRecordModule_ProvideTradeRecordInteractorFactory implements Factory<OrderListService> {
  private final SimTradeRecordModule module;
  private final Provider<OrderListServiceImpl> argProvider;

  public SimTradeRecordModule_ProvideTradeRecordInteractorFactory(SimTradeRecordModule module, Provider<OrderListServiceImpl> argProvider) {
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

  public static Factory<OrderListService> create(SimTradeRecordModule module, Provider<OrderListServiceImpl> argProvider) {
    return new SimTradeRecordModule_ProvideTradeRecordInteractorFactory(module, argProvider);
  }
}
