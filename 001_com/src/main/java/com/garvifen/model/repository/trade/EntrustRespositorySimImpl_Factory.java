/*
 * Builds EntrustRespositorySimImpl objects for dependency injection. get() creates a new instance
 * on each call and runs the stored members injector on it, so the API and mapper fields are set
 * before the object is returned.
 */
package com.garvifen.model.repository.trade;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class EntrustRespositorySimImpl_Factory implements Factory<EntrustRespositorySimImpl> {
  private final MembersInjector<EntrustRespositorySimImpl> membersInjector;

  public EntrustRespositorySimImpl_Factory(MembersInjector<EntrustRespositorySimImpl> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public EntrustRespositorySimImpl get() {  
    // The constructor runs first, so the field initializer's mapper exists briefly before
    // injection replaces it.
    EntrustRespositorySimImpl instance = new EntrustRespositorySimImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EntrustRespositorySimImpl> create(MembersInjector<EntrustRespositorySimImpl> membersInjector) {  
    return new EntrustRespositorySimImpl_Factory(membersInjector);
  }
}
