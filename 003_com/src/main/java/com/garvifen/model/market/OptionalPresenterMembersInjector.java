package com.garvifen.model.market;

import com.garvifen.model.rest.model.market.IOptionalModel;

/**
 * optionalModel is package-private, so this class must stay in com.garvifen.model.market to assign
 * it.
 */
public final class OptionalPresenterMembersInjector implements b.a_2<OptionalPresenter2> {
  private final c.a.a_2<IOptionalModel> optionalModelProvider;

  public OptionalPresenterMembersInjector(c.a.a_2<IOptionalModel> optionalModelProvider) {  
    assert optionalModelProvider != null;
    this.optionalModelProvider = optionalModelProvider;
  }

  public static b.a_2<OptionalPresenter2> create(c.a.a_2<IOptionalModel> optionalModelProvider) {    
    return new OptionalPresenterMembersInjector(optionalModelProvider);
  }

  @Override
  public void injectMembers(OptionalPresenter2 instance) {    
    // Fails fast with a clear message rather than at the field write below.
    if (instance == null) {      
      throw new NullPointerException("Cannot inject members into a null reference");
    }    
    instance.optionalModel = optionalModelProvider.get();
  }
}
