/*
 * Builds EditOptionalPresenterImpl instances: get calls the no-argument constructor, then passes
 * the new object to the members injector, so the supertype fields and both interactors are set
 * before it is returned. Each get returns a new instance.
 */
package com.garvifen.phoenix.mvp.presenter.optional.impl;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class EditOptionalPresenterImpl_Factory implements Factory<EditOptionalPresenterImpl> {
  private final MembersInjector<EditOptionalPresenterImpl> membersInjector;

  public EditOptionalPresenterImpl_Factory(MembersInjector<EditOptionalPresenterImpl> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public EditOptionalPresenterImpl get() {
    EditOptionalPresenterImpl instance = new EditOptionalPresenterImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EditOptionalPresenterImpl> create(MembersInjector<EditOptionalPresenterImpl> membersInjector) {
    return new EditOptionalPresenterImpl_Factory(membersInjector);
  }

}
