/*
 * Sets the IStockUSModel field of a StockUSRepositoryImpl from a provider once the repository has
 * been constructed.
 */
package com.garvifen.model.repository.market;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.rest.model.market.IStockUSModel;

public final class StockUSRepositoryImpl_MembersInjector implements MembersInjector<StockUSRepositoryImpl> {
  private final Provider<IStockUSModel> mModelProvider;

  public StockUSRepositoryImpl_MembersInjector(Provider<IStockUSModel> mModelProvider) {  
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
  }

  @Override
  public void injectMembers(StockUSRepositoryImpl instance) {  
    // A null target is rejected with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One provider lookup happens per injection, and sharing across repositories follows the
    // provider's scoping.
    instance.mModel = mModelProvider.get();
  }

  public static MembersInjector<StockUSRepositoryImpl> create(Provider<IStockUSModel> mModelProvider) {  
    return new StockUSRepositoryImpl_MembersInjector(mModelProvider);
  }
}
