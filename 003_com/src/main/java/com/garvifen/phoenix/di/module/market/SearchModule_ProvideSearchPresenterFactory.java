package com.garvifen.phoenix.di.module.market;

import com.garvifen.phoenix.mvp.presenter.market.ISearchPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.SearchPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies ISearchPresenter from SearchModule, made from the SearchPresenterImpl that its provider gives; a null result fails.
 */
public final class SearchModule_ProvideSearchPresenterFactory implements Factory<ISearchPresenter> {
  private final SearchModule module;
  private final Provider<SearchPresenterImpl> argProvider;

  public SearchModule_ProvideSearchPresenterFactory(SearchModule module, Provider<SearchPresenterImpl> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public ISearchPresenter get() {
    ISearchPresenter provided = module.provideSearchPresenter(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ISearchPresenter> create(SearchModule module, Provider<SearchPresenterImpl> argProvider) {
    return new SearchModule_ProvideSearchPresenterFactory(module, argProvider);
  }
}
