/*
 * Dagger members injector that sets SearchRepositoryImpl.mModel from an ISearchModel provider. A
 * null target fails at once with a message instead of failing later, and the null check on the
 * provider is an assert, which runs only when assertions are enabled.
 */
package com.garvifen.model.repository.market;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.rest.model.market.ISearchModel;

/**
 * A {@link MembersInjector} implementation for {@code SearchRepositoryImpl}.
 *
 */
public final class SearchRepositoryImpl_MembersInjector implements MembersInjector<SearchRepositoryImpl> {
  private final Provider<ISearchModel> mModelProvider;

  public SearchRepositoryImpl_MembersInjector(Provider<ISearchModel> mModelProvider) {
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
  }

  @Override public void injectMembers(SearchRepositoryImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mModel = mModelProvider.get();
  }

  public static MembersInjector<SearchRepositoryImpl> create(Provider<ISearchModel> mModelProvider) {
    return new SearchRepositoryImpl_MembersInjector(mModelProvider);
  }
}
