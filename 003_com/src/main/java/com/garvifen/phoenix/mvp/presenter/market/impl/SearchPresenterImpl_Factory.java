/*
 * Builds SearchPresenterImpl instances for Dagger: get() creates the presenter with its
 * no-argument constructor and then has the members injector fill its fields, so every returned
 * instance is already injected.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SearchPresenterImpl_Factory implements Factory<SearchPresenterImpl> {
  private final MembersInjector<SearchPresenterImpl> membersInjector;

  public SearchPresenterImpl_Factory(MembersInjector<SearchPresenterImpl> membersInjector) {  
    // Checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SearchPresenterImpl get() {  
    SearchPresenterImpl instance = new SearchPresenterImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SearchPresenterImpl> create(MembersInjector<SearchPresenterImpl> membersInjector) {    
    return new SearchPresenterImpl_Factory(membersInjector);
  }
}
