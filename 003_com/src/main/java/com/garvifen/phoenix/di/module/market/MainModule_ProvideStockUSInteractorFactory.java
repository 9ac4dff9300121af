/*
 * Produces a StockListApi by getting a StockListProvider from interactorProvider and passing it
 * through MainModule.provideStockUSInteractor, which returns that same object. get() does this on
 * every call, so instance reuse is decided by the provider.
 */
package com.garvifen.phoenix.di.module.market;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.garvifen.domain.api.market.StockListApi;
import com.garvifen.domain.chart.StockListProvider;

public final class MainModule_ProvideStockUSInteractorFactory implements Factory<StockListApi> {
  private final MainModule module;

  private final Provider<StockListProvider> interactorProvider;

  public MainModule_ProvideStockUSInteractorFactory(
      MainModule module, Provider<StockListProvider> interactorProvider) {
    // These null checks apply only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public StockListApi get() {
    StockListApi api = module.provideStockUSInteractor(interactorProvider.get());
    // A null API is rejected here rather than returned.
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return api;
  }

  public static Factory<StockListApi> create(
      MainModule module, Provider<StockListProvider> interactorProvider) {
    return new MainModule_ProvideStockUSInteractorFactory(module, interactorProvider);
  }
}
