/*
 * Turns StockMoreModule.provideStockMorePresenter into a Factory for IStockMorePresenter: get()
 * takes a StockMorePresenterImpl from argProvider and returns what the module gives, which is that
 * same object seen through the interface.
 */
package com.garvifen.phoenix.di.module.market;

import com.garvifen.phoenix.mvp.presenter.market.IStockMorePresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMorePresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies IStockMorePresenter from StockMoreModule, made from the StockMorePresenterImpl that its provider gives; a null result fails.
 */
public final class StockMoreModule_ProvideStockMorePresenterFactory implements Factory<IStockMorePresenter> {
  private final StockMoreModule module;
  private final Provider<StockMorePresenterImpl> argProvider;

  /**
   * These checks are asserts and apply only with assertions enabled; without them, a null module
   * or provider surfaces as a NullPointerException on the first get().
   */
  public StockMoreModule_ProvideStockMorePresenterFactory(StockMoreModule module, Provider<StockMorePresenterImpl> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public IStockMorePresenter get() {
    IStockMorePresenter provided = module.provideStockMorePresenter(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IStockMorePresenter> create(StockMoreModule module, Provider<StockMorePresenterImpl> argProvider) {
    return new StockMoreModule_ProvideStockMorePresenterFactory(module, argProvider);
  }
}
