/*
 * Fills OptionalControlRepositoryImpl's injected field after construction. Each injectMembers call
 * writes a value from the stored IOptionalControlModel provider into mModel; both the constructor
 * and create just keep that provider.
 */
package com.garvifen.model.repository.market;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.rest.model.market.IOptionalControlModel;

public final class OptionalControlRepositoryImpl_MembersInjector implements MembersInjector<OptionalControlRepositoryImpl> {
  private final Provider<IOptionalControlModel> mModelProvider;

  public OptionalControlRepositoryImpl_MembersInjector(Provider<IOptionalControlModel> mModelProvider) {  
    // The assert only runs when assertions are enabled; otherwise a null provider fails inside
    // injectMembers.
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
  }

  @Override
  public void injectMembers(OptionalControlRepositoryImpl instance) {
    // A null target is rejected with an explicit message before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mModel = mModelProvider.get();
  }

  public static MembersInjector<OptionalControlRepositoryImpl> create(Provider<IOptionalControlModel> mModelProvider) {
    return new OptionalControlRepositoryImpl_MembersInjector(mModelProvider);
  }
}
