/*
 * Dagger factory exposing MainModule's provideStockUSPresenter as a Factory<IStockUSPresenter>.
 * create and the constructor fix the module and argProvider. Every get() asks argProvider for a
 * StockUSPresenterImpl and routes it through the module method.
 */
package com.garvifen.phoenix.di.module.market;

import com.garvifen.phoenix.mvp.presenter.market.IStockUSPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies IStockUSPresenter from MainModule, made from the StockUSPresenterImpl that its provider gives; a null result fails.
 */
public final class MainModule_ProvideStockUSPresenterFactory implements Factory<IStockUSPresenter> {
  private final MainModule module;
  private final Provider<StockUSPresenterImpl> argProvider;

  public MainModule_ProvideStockUSPresenterFactory(MainModule module, Provider<StockUSPresenterImpl> argProvider) {
    // Both asserts are skipped unless the JVM enables assertions, so a null argument would
    // otherwise only fail on the first get().
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public IStockUSPresenter get() {
    // argProvider is called on every get() and the result is not kept, so whether one presenter is
    // shared depends on that provider.
    IStockUSPresenter provided = module.provideStockUSPresenter(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IStockUSPresenter> create(MainModule module, Provider<StockUSPresenterImpl> argProvider) {
    return new MainModule_ProvideStockUSPresenterFactory(module, argProvider);
  }
}
