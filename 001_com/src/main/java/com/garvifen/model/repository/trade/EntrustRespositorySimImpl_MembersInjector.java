/*
 * Injects the SimTradeApi and OrderMapper fields of an EntrustRespositorySimImpl from two
 * providers after construction. Assigning mOrderMapper here overwrites the mapper created by the
 * class's field initializer.
 */
package com.garvifen.model.repository.trade;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.api.SimTradeApi;

public final class EntrustRespositorySimImpl_MembersInjector implements MembersInjector<EntrustRespositorySimImpl> {
  private final Provider<SimTradeApi> simTradeApiProvider;
  private final Provider<OrderMapper> mOrderMapperProvider;

  /**
   * The providers are kept for use on each injection; the assertions run only when Java assertions
   * are enabled.
   */
  public EntrustRespositorySimImpl_MembersInjector(Provider<SimTradeApi> simTradeApiProvider, Provider<OrderMapper> mOrderMapperProvider) {  
    assert simTradeApiProvider != null;
    this.simTradeApiProvider = simTradeApiProvider;
    assert mOrderMapperProvider != null;
    this.mOrderMapperProvider = mOrderMapperProvider;
  }

  @Override
  public void injectMembers(EntrustRespositorySimImpl instance) {  
    // A null target is rejected with NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are assigned on every injection; the list and cancel calls use simTradeApi and
    // then map the result with mOrderMapper.
    instance.simTradeApi = simTradeApiProvider.get();
    instance.mOrderMapper = mOrderMapperProvider.get();
  }

  public static MembersInjector<EntrustRespositorySimImpl> create(Provider<SimTradeApi> simTradeApiProvider, Provider<OrderMapper> mOrderMapperProvider) {  
    return new EntrustRespositorySimImpl_MembersInjector(simTradeApiProvider, mOrderMapperProvider);
  }
}
