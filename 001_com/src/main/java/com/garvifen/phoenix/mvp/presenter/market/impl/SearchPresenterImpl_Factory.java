/*
 * Dagger factory for SearchPresenterImpl. Each get call constructs a fresh presenter and passes it
 * through the stored members injector, so its four interactors and base presenter fields are
 * assigned before it is returned.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SearchPresenterImpl_Factory implements Factory<SearchPresenterImpl> {
  private final MembersInjector<SearchPresenterImpl> membersInjector;

  public SearchPresenterImpl_Factory(MembersInjector<SearchPresenterImpl> membersInjector) {  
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
