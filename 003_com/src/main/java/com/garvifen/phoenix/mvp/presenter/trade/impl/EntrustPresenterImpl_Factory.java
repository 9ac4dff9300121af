/*
 * Builds EntrustPresenterImpl instances: each get() calls the no-argument constructor, then
 * injects fields before returning.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EntrustPresenterImpl_Factory implements Factory<EntrustPresenterImpl> {
  private final MembersInjector<EntrustPresenterImpl> membersInjector;

  public EntrustPresenterImpl_Factory(MembersInjector<EntrustPresenterImpl> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public EntrustPresenterImpl get() {  
    EntrustPresenterImpl instance = new EntrustPresenterImpl();
    // Fields are injected before the instance is handed out, so callers never see null
    // interactors.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EntrustPresenterImpl> create(MembersInjector<EntrustPresenterImpl> membersInjector) {  
      return new EntrustPresenterImpl_Factory(membersInjector);
  }
}
