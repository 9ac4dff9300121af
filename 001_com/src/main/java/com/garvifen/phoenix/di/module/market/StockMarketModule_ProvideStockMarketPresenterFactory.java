/*
 * Adapts StockMarketModule's presenter binding to Dagger's Factory contract: each get() pulls a
 * StockMarketPresenterImpl from argProvider, passes it to module.provideStockMarketPresenter and
 * returns the result as IStockMarketPresenter.
 */
package com.garvifen.phoenix.di.module.market;

import com.garvifen.phoenix.mvp.presenter.market.IStockMarketPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMarketPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies IStockMarketPresenter from StockMarketModule, made from the StockMarketPresenterImpl that its provider gives; a null result fails.
 */
public final class StockMarketModule_ProvideStockMarketPresenterFactory implements Factory<IStockMarketPresenter> {
  private final StockMarketModule module;
  private final Provider<StockMarketPresenterImpl> argProvider;

  /**
   * Both arguments are checked only by assert, which runs just when the JVM has assertions
   * enabled; otherwise a null is stored here and fails later, in get().
   */
  public StockMarketModule_ProvideStockMarketPresenterFactory(StockMarketModule module, Provider<StockMarketPresenterImpl> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public IStockMarketPresenter get() {
    // No caching here: each get() asks argProvider again, so whether calls share one presenter
    // depends on that provider, not on this class.
    IStockMarketPresenter provided = module.provideStockMarketPresenter(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IStockMarketPresenter> create(StockMarketModule module, Provider<StockMarketPresenterImpl> argProvider) {
    return new StockMarketModule_ProvideStockMarketPresenterFactory(module, argProvider);
  }
}
