/*
 * Dagger factory for HoldingListPresenter: get makes a new instance with the default constructor,
 * runs the members injector on it and returns it, so no two calls share a presenter.
 */
package com.garvifen.model.trade;

public final class HoldingListPresenterProvider implements dagger.internal.Factory<HoldingListPresenter> {
  private final dagger.MembersInjector<HoldingListPresenter> membersInjector;

  public HoldingListPresenterProvider(dagger.MembersInjector<HoldingListPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static dagger.internal.Factory<HoldingListPresenter> create(dagger.MembersInjector<HoldingListPresenter> membersInjector) {    
    return new HoldingListPresenterProvider(membersInjector);
  }

  @Override
  public HoldingListPresenter get() {    
    HoldingListPresenter instance = new HoldingListPresenter();
    // Must run before the return, or both fields stay null.
    membersInjector.injectMembers(instance);
    return instance;
  }
}
