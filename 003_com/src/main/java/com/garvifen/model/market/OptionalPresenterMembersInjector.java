/*
 * Sets the optionalModel field of an OptionalPresenter2, calling provider.get() once for each
 * instance injected.
 */
package com.garvifen.model.market;

import com.garvifen.model.rest.model.market.IOptionalModel;

/**
 * optionalModel is package-private, so this class must stay in com.garvifen.model.market to assign
 * it.
 */
public final class OptionalPresenterMembersInjector implements dagger.MembersInjector<OptionalPresenter2> {
  private final javax.inject.Provider<IOptionalModel> optionalModelProvider;

  public OptionalPresenterMembersInjector(javax.inject.Provider<IOptionalModel> optionalModelProvider) {  
    // Checked only when JVM assertions are on; without them a null provider is kept and
    // injectMembers throws NullPointerException at get.
    assert optionalModelProvider != null;
    this.optionalModelProvider = optionalModelProvider;
  }

  public static dagger.MembersInjector<OptionalPresenter2> create(javax.inject.Provider<IOptionalModel> optionalModelProvider) {    
    return new OptionalPresenterMembersInjector(optionalModelProvider);
  }

  @Override
  public void injectMembers(OptionalPresenter2 instance) {    
    // A null target is rejected here, before the provider is asked for anything.
    if (instance == null) {      
      throw new NullPointerException("Cannot inject members into a null reference");
    }    
    instance.optionalModel = optionalModelProvider.get();
  }
}
