/*
 * Fills both injected fields of an EntrustRepositoryImpl, the IEntrustModel and the OrderMapper,
 * from their providers after construction. Each field has its own provider, so the two
 * dependencies can be scoped independently.
 */
package com.garvifen.model.repository.trade;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.model.trade.IEntrustModel;

public final class EntrustRepositoryImpl_MembersInjector implements MembersInjector<EntrustRepositoryImpl> {
  private final Provider<IEntrustModel> mModelProvider;
  private final Provider<OrderMapper> mOrderMapperProvider;

  /**
   * Both providers are stored for later lookups; the assertions are checked only when Java
   * assertions are enabled.
   */
  public EntrustRepositoryImpl_MembersInjector(Provider<IEntrustModel> mModelProvider, Provider<OrderMapper> mOrderMapperProvider) {  
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
    assert mOrderMapperProvider != null;
    this.mOrderMapperProvider = mOrderMapperProvider;
  }

  @Override
  public void injectMembers(EntrustRepositoryImpl instance) {  
    // A null target fails fast before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are assigned on every injection, and the repository's methods need both of them
    // to return mapped results.
    instance.mModel = mModelProvider.get();
    instance.mOrderMapper = mOrderMapperProvider.get();
  }

  public static MembersInjector<EntrustRepositoryImpl> create(Provider<IEntrustModel> mModelProvider, Provider<OrderMapper> mOrderMapperProvider) {  
    return new EntrustRepositoryImpl_MembersInjector(mModelProvider, mOrderMapperProvider);
  }
}
