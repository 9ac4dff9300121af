/*
 * Dagger factory for EtfMoreRepositoryImpl. get constructs a new instance and runs the stored
 * members injector on it before returning it, so each call yields a separate injected object.
 * create wraps the injector.
 */
package com.garvifen.model.repository.market;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EtfMoreRepositoryImpl_Factory implements Factory<EtfMoreRepositoryImpl> {
  private final MembersInjector<EtfMoreRepositoryImpl> membersInjector;

  public EtfMoreRepositoryImpl_Factory(MembersInjector<EtfMoreRepositoryImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public EtfMoreRepositoryImpl get() {
    EtfMoreRepositoryImpl instance = new EtfMoreRepositoryImpl();
    // Fills mModel; the API client field is still null until getEtfMoreData runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EtfMoreRepositoryImpl> create(
      MembersInjector<EtfMoreRepositoryImpl> membersInjector) {
    return new EtfMoreRepositoryImpl_Factory(membersInjector);
  }
}
