/*
 * Fills the injected IStockMoreModel field of a StockMoreRepositoryImpl from a provider, after the
 * object has been constructed.
 */
package com.garvifen.model.repository.market;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.rest.model.market.IStockMoreModel;

public final class StockMoreRepositoryImpl_MembersInjector implements MembersInjector<StockMoreRepositoryImpl> {
  private final Provider<IStockMoreModel> mModelProvider;

  public StockMoreRepositoryImpl_MembersInjector(Provider<IStockMoreModel> mModelProvider) {  
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
  }

  @Override
  public void injectMembers(StockMoreRepositoryImpl instance) {  
    // A null target fails at once with NullPointerException rather than silently skipping
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injected object, so whether repositories share one model
    // depends on how that provider is scoped.
    instance.mModel = mModelProvider.get();
  }

  public static MembersInjector<StockMoreRepositoryImpl> create(Provider<IStockMoreModel> mModelProvider) {  
    return new StockMoreRepositoryImpl_MembersInjector(mModelProvider);
  }
}
