package com.garvifen.phoenix.di.module.trade;

import com.garvifen.phoenix.mvp.presenter.trade.IOrderPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.OrderPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies IOrderPresenter from OrderModule, made from the OrderPresenterImpl that its provider gives; a null result fails.
 */
public final class OrderModule_ProvideTradePresenterFactory implements Factory<IOrderPresenter> {
  private final OrderModule module;
  private final Provider<OrderPresenterImpl> argProvider;

  public OrderModule_ProvideTradePresenterFactory(OrderModule module, Provider<OrderPresenterImpl> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public IOrderPresenter get() {
    IOrderPresenter provided = module.provideTradePresenter(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IOrderPresenter> create(OrderModule module, Provider<OrderPresenterImpl> argProvider) {
    return new OrderModule_ProvideTradePresenterFactory(module, argProvider);
  }
}
