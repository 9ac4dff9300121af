/*
 * Injects the package-private searchModel field of a SearchPresenter, taking one provider.get()
 * result for each instance it is given.
 */
package com.garvifen.model.market;

import com.garvifen.model.rest.model.market.ISearchModel;

public final class SearchPresenterMembersInjector implements dagger.MembersInjector<SearchPresenter> {
  private final javax.inject.Provider<ISearchModel> searchModelProvider;

  public SearchPresenterMembersInjector(javax.inject.Provider<ISearchModel> searchModelProvider) {  
    // Only enforced with assertions enabled; a null provider otherwise shows up later as a
    // NullPointerException inside injectMembers.
    assert searchModelProvider != null;
    this.searchModelProvider = searchModelProvider;
  }

  public static dagger.MembersInjector<SearchPresenter> create(javax.inject.Provider<ISearchModel> searchModelProvider) {    
    return new SearchPresenterMembersInjector(searchModelProvider);
  }

  @Override
  public void injectMembers(SearchPresenter instance) {    
    if (instance == null) {      
      throw new NullPointerException("Cannot inject members into a null reference");
    }    
    instance.searchModel = searchModelProvider.get();
  }
}
