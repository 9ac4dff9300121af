package com.garvifen.phoenix.di.module.trade;

import com.garvifen.model.rest.model.trade.IOrderModel;
import dagger.internal.Factory;

/**
 * Supplies IOrderModel from OrderModule; a null result fails.
 */
public final class OrderModule_ProvideTradeModelFactory implements Factory<IOrderModel> {
  private final OrderModule module;

  public OrderModule_ProvideTradeModelFactory(OrderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IOrderModel get() {
    IOrderModel provided = module.provideTradeModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IOrderModel> create(OrderModule module) {
    return new OrderModule_ProvideTradeModelFactory(module);
  }
}
