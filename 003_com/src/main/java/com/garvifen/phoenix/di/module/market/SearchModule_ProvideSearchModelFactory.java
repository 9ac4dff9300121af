package com.garvifen.phoenix.di.module.market;

import com.garvifen.model.rest.model.market.ISearchModel;
import dagger.internal.Factory;

/**
 * Supplies ISearchModel from SearchModule; a null result fails.
 */
public final class SearchModule_ProvideSearchModelFactory implements Factory<ISearchModel> {
  private final SearchModule module;

  public SearchModule_ProvideSearchModelFactory(SearchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ISearchModel get() {
    ISearchModel provided = module.provideSearchModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ISearchModel> create(SearchModule module) {
    return new SearchModule_ProvideSearchModelFactory(module);
  }
}
