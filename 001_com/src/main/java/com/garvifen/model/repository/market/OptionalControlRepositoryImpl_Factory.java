/*
 * Dagger factory for OptionalControlRepositoryImpl. get constructs a new instance with the empty
 * constructor and runs the stored members injector on it before returning it, so each call yields
 * a separate object. create only wraps the injector in a new factory.
 */
package com.garvifen.model.repository.market;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class OptionalControlRepositoryImpl_Factory implements Factory<OptionalControlRepositoryImpl> {
  private final MembersInjector<OptionalControlRepositoryImpl> membersInjector;

  public OptionalControlRepositoryImpl_Factory(MembersInjector<OptionalControlRepositoryImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public OptionalControlRepositoryImpl get() {
    OptionalControlRepositoryImpl instance = new OptionalControlRepositoryImpl();
    // Fills mModel; the optionModelImpl client stays null until a remote method runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OptionalControlRepositoryImpl> create(
      MembersInjector<OptionalControlRepositoryImpl> membersInjector) {
    return new OptionalControlRepositoryImpl_Factory(membersInjector);
  }
}
