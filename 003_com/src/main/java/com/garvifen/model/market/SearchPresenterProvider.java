package com.garvifen.model.market;

/**
 * Each get() returns a new SearchPresenter that has already been injected.
 */
public final class SearchPresenterProvider implements b.a.a_2<SearchPresenter> {
  private final b.a_2<SearchPresenter> membersInjector;

  public SearchPresenterProvider(b.a_2<SearchPresenter> membersInjector) {  
    // This check runs only with assertions enabled; a null injector otherwise fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static b.a.a_2<SearchPresenter> create(b.a_2<SearchPresenter> membersInjector) {    
    return new SearchPresenterProvider(membersInjector);
  }

  @Override
  public SearchPresenter get() {    
    SearchPresenter instance = new SearchPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }
}
