/*
 * Dagger members injector that sets StockHotRepositoryImpl.mModel from an IStockHotModel provider.
 * The provider's get runs on every injectMembers call, so each repository it fills receives a
 * fresh model or a shared one depending on the provider's scope.
 */
package com.garvifen.model.repository.market;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.rest.model.market.IStockHotModel;

/**
 * A {@link MembersInjector} implementation for {@code StockHotRepositoryImpl}.
 *
 */
public final class StockHotRepositoryImpl_MembersInjector implements MembersInjector<StockHotRepositoryImpl> {
  private final Provider<IStockHotModel> mModelProvider;

  public StockHotRepositoryImpl_MembersInjector(Provider<IStockHotModel> mModelProvider) {
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
  }

  /**
   * A null target fails here with a clear message rather than at the first repository call.
   */
  @Override public void injectMembers(StockHotRepositoryImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mModel = mModelProvider.get();
  }

  public static MembersInjector<StockHotRepositoryImpl> create(
      Provider<IStockHotModel> mModelProvider) {
    return new StockHotRepositoryImpl_MembersInjector(mModelProvider);
  }
}
