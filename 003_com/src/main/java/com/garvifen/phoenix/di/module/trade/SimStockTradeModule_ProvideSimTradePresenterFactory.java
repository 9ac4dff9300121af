package com.garvifen.phoenix.di.module.trade;

import com.garvifen.phoenix.mvp.presenter.trade.ISimTradePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.SimTradePresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies ISimTradePresenter from SimStockTradeModule, made from the SimTradePresenterImpl that its provider gives; a null result fails.
 */
public final class SimStockTradeModule_ProvideSimTradePresenterFactory implements Factory<ISimTradePresenter> {
  private final SimStockTradeModule module;
  private final Provider<SimTradePresenterImpl> argProvider;

  public SimStockTradeModule_ProvideSimTradePresenterFactory(SimStockTradeModule module, Provider<SimTradePresenterImpl> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public ISimTradePresenter get() {
    ISimTradePresenter provided = module.provideSimTradePresenter(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ISimTradePresenter> create(SimStockTradeModule module, Provider<SimTradePresenterImpl> argProvider) {
    return new SimStockTradeModule_ProvideSimTradePresenterFactory(module, argProvider);
  }
}
