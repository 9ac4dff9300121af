/*
 * Dagger factory: each get() creates a new edit presenter with its no-argument constructor and
 * injects its fields before returning it.
 */
package com.garvifen.phoenix.mvp.presenter.optional.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EditOptionalPresenterImpl_Factory implements Factory<EditOptionalPresenterImpl> {
  private final MembersInjector<EditOptionalPresenterImpl> membersInjector;

  public EditOptionalPresenterImpl_Factory(
      MembersInjector<EditOptionalPresenterImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public EditOptionalPresenterImpl get() {
    EditOptionalPresenterImpl instance = new EditOptionalPresenterImpl();
    // Both interactor fields are set here, so the presenter must come from this factory, not from
    // a bare constructor call, before it can use them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EditOptionalPresenterImpl> create(
      MembersInjector<EditOptionalPresenterImpl> membersInjector) {
    return new EditOptionalPresenterImpl_Factory(membersInjector);
  }
}
