/*
 * Builds OptionalPresenterImpl for Dagger. get calls the no-argument constructor, then passes the
 * new object to the MembersInjector, so the presenter is returned only after its @Inject fields
 * have been set.
 */
package com.garvifen.phoenix.mvp.presenter.optional.impl;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class OptionalPresenterImpl_Factory implements Factory<OptionalPresenterImpl> {
  private final MembersInjector<OptionalPresenterImpl> membersInjector;

  public OptionalPresenterImpl_Factory(MembersInjector<OptionalPresenterImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public OptionalPresenterImpl get() {
    OptionalPresenterImpl instance = new OptionalPresenterImpl();
    // Injection must follow construction; the constructor sets none of the interactor fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OptionalPresenterImpl> create(MembersInjector<OptionalPresenterImpl> membersInjector) {
    return new OptionalPresenterImpl_Factory(membersInjector);
  }
}
