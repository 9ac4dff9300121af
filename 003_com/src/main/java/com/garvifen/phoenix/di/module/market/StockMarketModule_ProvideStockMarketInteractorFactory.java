package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.QuoteApi;
import com.garvifen.domain.chart.ChartDataRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies QuoteApi from StockMarketModule, made from the ChartDataRepository that its provider gives; a null result fails.
 */
public final class StockMarketModule_ProvideStockMarketInteractorFactory implements Factory<QuoteApi> {
  private final StockMarketModule module;
  private final Provider<ChartDataRepository> argProvider;

  public StockMarketModule_ProvideStockMarketInteractorFactory(StockMarketModule module, Provider<ChartDataRepository> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public QuoteApi get() {
    QuoteApi provided = module.provideStockMarketInteractor(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<QuoteApi> create(StockMarketModule module, Provider<ChartDataRepository> argProvider) {
    return new StockMarketModule_ProvideStockMarketInteractorFactory(module, argProvider);
  }
}
