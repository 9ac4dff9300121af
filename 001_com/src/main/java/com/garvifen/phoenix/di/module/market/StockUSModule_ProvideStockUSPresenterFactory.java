/*
 * Adapts StockUSModule.provideStockUSPresenter: get() obtains a StockUSPresenterImpl from
 * argProvider and returns it through the module as IStockUSPresenter, refusing a null result.
 */
package com.garvifen.phoenix.di.module.market;

import com.garvifen.phoenix.mvp.presenter.market.IStockUSPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies IStockUSPresenter from StockUSModule, made from the StockUSPresenterImpl that its provider gives; a null result fails.
 */
public final class StockUSModule_ProvideStockUSPresenterFactory implements Factory<IStockUSPresenter> {
  private final StockUSModule module;
  private final Provider<StockUSPresenterImpl> argProvider;

  /**
   * Arguments are checked by assert only, so without enabled assertions a null is accepted here
   * and fails on the first get().
   */
  public StockUSModule_ProvideStockUSPresenterFactory(StockUSModule module, Provider<StockUSPresenterImpl> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public IStockUSPresenter get() {
    // The module returns its argument unchanged, so the presenter is exactly the instance that
    // argProvider supplies on this call.
    IStockUSPresenter provided = module.provideStockUSPresenter(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IStockUSPresenter> create(StockUSModule module, Provider<StockUSPresenterImpl> argProvider) {
    return new StockUSModule_ProvideStockUSPresenterFactory(module, argProvider);
  }
}
