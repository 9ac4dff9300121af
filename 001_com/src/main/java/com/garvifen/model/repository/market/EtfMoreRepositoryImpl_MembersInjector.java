/*
 * Fills EtfMoreRepositoryImpl's injected field after construction. Each injectMembers call writes
 * a value from the stored IEtfMoreModel provider into mModel; the constructor and create both just
 * keep the provider.
 */
package com.garvifen.model.repository.market;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.rest.model.market.IEtfMoreModel;

public final class EtfMoreRepositoryImpl_MembersInjector implements MembersInjector<EtfMoreRepositoryImpl> {
  private final Provider<IEtfMoreModel> mModelProvider;

  public EtfMoreRepositoryImpl_MembersInjector(Provider<IEtfMoreModel> mModelProvider) {  
    // The assert only runs with assertions enabled; otherwise a null provider fails inside
    // injectMembers.
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
  }

  @Override
  public void injectMembers(EtfMoreRepositoryImpl instance) {
    // A null target is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mModel = mModelProvider.get();
  }

  public static MembersInjector<EtfMoreRepositoryImpl> create(Provider<IEtfMoreModel> mModelProvider) {
    return new EtfMoreRepositoryImpl_MembersInjector(mModelProvider);
  }
}
