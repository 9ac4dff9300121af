/*
 * Dagger factory that builds a SearchPresenter with its no-arg constructor, then lets the members
 * injector fill searchModel; every get call yields a separate instance.
 */
package com.garvifen.model.market;

public final class SearchPresenterProvider implements dagger.internal.Factory<SearchPresenter> {
  private final dagger.MembersInjector<SearchPresenter> membersInjector;

  public SearchPresenterProvider(dagger.MembersInjector<SearchPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static dagger.internal.Factory<SearchPresenter> create(dagger.MembersInjector<SearchPresenter> membersInjector) {    
    return new SearchPresenterProvider(membersInjector);
  }

  @Override
  public SearchPresenter get() {    
    SearchPresenter instance = new SearchPresenter();
    // Without this step searchModel stays null and searchStock throws.
    membersInjector.injectMembers(instance);
    return instance;
  }
}
