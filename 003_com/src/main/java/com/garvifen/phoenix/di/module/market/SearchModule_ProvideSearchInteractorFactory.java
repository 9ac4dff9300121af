package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.SearchApi;
import com.garvifen.domain.chart.SearchProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies SearchApi from SearchModule, made from the SearchProvider that its provider gives; a null result fails.
 */
public final class SearchModule_ProvideSearchInteractorFactory implements Factory<SearchApi> {
  private final SearchModule module;
  private final Provider<SearchProvider> argProvider;

  public SearchModule_ProvideSearchInteractorFactory(SearchModule module, Provider<SearchProvider> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public SearchApi get() {
    SearchApi provided = module.provideSearchInteractor(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SearchApi> create(SearchModule module, Provider<SearchProvider> argProvider) {
    return new SearchModule_ProvideSearchInteractorFactory(module, argProvider);
  }
}
