package com.garvifen.phoenix.di.module.trade;

import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies ITradeRecordPresenter from SimTradeRecordModule, made from the TradeRecordPresenterImpl that its provider gives; a null result fails.
 */
public final class SimTradeRecordModule_ProvideTradeRecordPresenterFactory implements Factory<ITradeRecordPresenter> {
  private final SimTradeRecordModule module;
  private final Provider<TradeRecordPresenterImpl> argProvider;

  public SimTradeRecordModule_ProvideTradeRecordPresenterFactory(SimTradeRecordModule module, Provider<TradeRecordPresenterImpl> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public ITradeRecordPresenter get() {
    ITradeRecordPresenter provided = module.provideTradeRecordPresenter(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ITradeRecordPresenter> create(SimTradeRecordModule module, Provider<TradeRecordPresenterImpl> argProvider) {
    return new SimTradeRecordModule_ProvideTradeRecordPresenterFactory(module, argProvider);
  }
}
