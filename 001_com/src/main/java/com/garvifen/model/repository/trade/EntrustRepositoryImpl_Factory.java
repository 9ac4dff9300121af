/*
 * Builds EntrustRepositoryImpl objects for dependency injection. get() creates a new repository on
 * each call and passes it to the stored members injector, which fills in the model and mapper
 * before the repository is returned.
 */
package com.garvifen.model.repository.trade;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class EntrustRepositoryImpl_Factory implements Factory<EntrustRepositoryImpl> {
  private final MembersInjector<EntrustRepositoryImpl> membersInjector;

  public EntrustRepositoryImpl_Factory(MembersInjector<EntrustRepositoryImpl> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public EntrustRepositoryImpl get() {  
    EntrustRepositoryImpl instance = new EntrustRepositoryImpl();
    membersInjector.injectMembers(instance);
    // The returned object is fully injected and ready for use.
    return instance;
  }

  public static Factory<EntrustRepositoryImpl> create(MembersInjector<EntrustRepositoryImpl> membersInjector) {  
    return new EntrustRepositoryImpl_Factory(membersInjector);
  }
}
