package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.repository.market.StockUSRepository;
import com.garvifen.model.repository.market.StockUSRepositoryImpl;

/**
 * Supplies StockUSRepository by passing a StockUSRepositoryImpl from its provider through the
 * module. The factory keeps no instance of its own.
 */
public final class MainModule_ProvideStockUSRepositoryFactory implements Factory<StockUSRepository> {
  private final MainModule module;
  private final Provider<StockUSRepositoryImpl> stockUSRepositoryImplProvider;

  public MainModule_ProvideStockUSRepositoryFactory(MainModule module, Provider<StockUSRepositoryImpl> stockUSRepositoryImplProvider) {  
    // Assertions only run with -ea. Without it, a null argument is stored and fails later in
    // get().
    assert module != null;
    this.module = module;
    assert stockUSRepositoryImplProvider != null;
    this.stockUSRepositoryImplProvider = stockUSRepositoryImplProvider;
  }

  @Override 
  public StockUSRepository get() {  
    StockUSRepository result = module.provideStockUSRepository(stockUSRepositoryImplProvider.get());
    // The module method is not @Nullable, so null is refused here rather than handed to the
    // injection site.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<StockUSRepository> create(MainModule module, Provider<StockUSRepositoryImpl> stockUSRepositoryImplProvider) {  
    return new MainModule_ProvideStockUSRepositoryFactory(module, stockUSRepositoryImplProvider);
  }
}
