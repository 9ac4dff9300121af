package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.market.SearchService;
import com.garvifen.model.market.SearchPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies SearchService from SearchModule, made from the SearchPresenter that its provider gives; a null result fails.
 */
public final class SearchModule_ProvideSearchRepositoryFactory implements Factory<SearchService> {
  private final SearchModule module;
  private final Provider<SearchPresenter> argProvider;

  public SearchModule_ProvideSearchRepositoryFactory(SearchModule module, Provider<SearchPresenter> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public SearchService get() {
    SearchService provided = module.provideSearchRepository(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SearchService> create(SearchModule module, Provider<SearchPresenter> argProvider) {
    return new SearchModule_ProvideSearchRepositoryFactory(module, argProvider);
  }
}
