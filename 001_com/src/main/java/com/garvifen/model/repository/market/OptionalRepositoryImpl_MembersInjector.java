/*
 * Dagger members injector that sets the mModel field of an OptionalRepositoryImpl from an
 * IOptionalModel provider. OptionalRepositoryImpl_Factory calls injectMembers right after
 * constructing the repository, so the field is set before the instance is handed out.
 */
package com.garvifen.model.repository.market;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.model.rest.model.market.IOptionalModel;

/**
 * A {@link MembersInjector} implementation for {@code OptionalRepositoryImpl}.
 *
 */
public final class OptionalRepositoryImpl_MembersInjector implements MembersInjector<OptionalRepositoryImpl> {
  /**
   * Each injectMembers call asks this provider again, so whether repositories share one model
   * depends on how the provider is scoped.
   */
  private final Provider<IOptionalModel> mModelProvider;

  public OptionalRepositoryImpl_MembersInjector(Provider<IOptionalModel> mModelProvider) {
    assert mModelProvider != null;
    this.mModelProvider = mModelProvider;
  }

  @Override public void injectMembers(OptionalRepositoryImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mModel = mModelProvider.get();
  }

  public static MembersInjector<OptionalRepositoryImpl> create(Provider<IOptionalModel> mModelProvider) {
    return new OptionalRepositoryImpl_MembersInjector(mModelProvider);
  }
}
