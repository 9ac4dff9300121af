package com.garvifen.phoenix.di.module.trade;

import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies ITradeRecordPresenter from SimTradeHoldingModule, made from the TradeRecordPresenterImpl that its provider gives; a null result fails.
 */
public final class SimTradeHoldingModule_ProvideTradeRecordPresenterFactory implements Factory<ITradeRecordPresenter> {
  private final SimTradeHoldingModule module;
  private final Provider<TradeRecordPresenterImpl> argProvider;

  public SimTradeHoldingModule_ProvideTradeRecordPresenterFactory(SimTradeHoldingModule module, Provider<TradeRecordPresenterImpl> argProvider) {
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

  public static Factory<ITradeRecordPresenter> create(SimTradeHoldingModule module, Provider<TradeRecordPresenterImpl> argProvider) {
    return new SimTradeHoldingModule_ProvideTradeRecordPresenterFactory(module, argProvider);
  }
}
