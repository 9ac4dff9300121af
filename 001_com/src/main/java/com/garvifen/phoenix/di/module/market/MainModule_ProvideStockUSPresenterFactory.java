package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.market.IStockUSPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl;

/**
 * Supplies IStockUSPresenter by passing a StockUSPresenterImpl from its provider through the
 * module. The factory keeps no instance of its own.
 */
public final class MainModule_ProvideStockUSPresenterFactory implements Factory<IStockUSPresenter> {
  private final MainModule module;
  private final Provider<StockUSPresenterImpl> stockUSPrsentImplProvider;

  public MainModule_ProvideStockUSPresenterFactory(MainModule module, Provider<StockUSPresenterImpl> stockUSPrsentImplProvider) {  
    // Assertions only run with -ea. Without it, a null argument is stored and fails later in
    // get().
    assert module != null;
    this.module = module;
    assert stockUSPrsentImplProvider != null;
    this.stockUSPrsentImplProvider = stockUSPrsentImplProvider;
  }

  @Override 
  public IStockUSPresenter get() {  
    IStockUSPresenter result = module.provideStockUSPresenter(stockUSPrsentImplProvider.get());
    // The module method is not @Nullable, so null is refused here rather than passed to the
    // injection site.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<IStockUSPresenter> create(MainModule module, Provider<StockUSPresenterImpl> stockUSPrsentImplProvider) {  
    return new MainModule_ProvideStockUSPresenterFactory(module, stockUSPrsentImplProvider);
  }
}
