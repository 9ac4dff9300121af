/*
 * Dagger factory: each get() builds a new watchlist presenter with its no-argument constructor and
 * injects its fields before returning it.
 */
package com.garvifen.phoenix.mvp.presenter.optional.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class OptionalPresenterImpl_Factory implements Factory<OptionalPresenterImpl> {
  private final MembersInjector<OptionalPresenterImpl> membersInjector;

  public OptionalPresenterImpl_Factory(
      MembersInjector<OptionalPresenterImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public OptionalPresenterImpl get() {
    OptionalPresenterImpl instance = new OptionalPresenterImpl();
    // Injection must come before use, because the interactor fields stay null until the
    // MembersInjector sets them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OptionalPresenterImpl> create(
      MembersInjector<OptionalPresenterImpl> membersInjector) {
    return new OptionalPresenterImpl_Factory(membersInjector);
  }
}
