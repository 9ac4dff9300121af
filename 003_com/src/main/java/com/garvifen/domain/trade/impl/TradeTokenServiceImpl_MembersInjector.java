/*
 * Completes an existing TradeTokenServiceImpl. The parent injector fills its BaseRepository
 * members, then the api field receives the Provider's value. TradeTokenServiceImpl_Factory calls
 * it once for each new instance. Both collaborators are set once, when the injector is built.
 */
package com.garvifen.domain.trade.impl;

import com.garvifen.domain.api.BaseRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TradeTokenServiceImpl_MembersInjector implements
    MembersInjector<TradeTokenServiceImpl> {
  private final MembersInjector<BaseRepository> membersInjector;
  private final Provider<com.garvifen.domain.trade.TradeTokenService> apiProvider;

  public TradeTokenServiceImpl_MembersInjector(
      MembersInjector<BaseRepository> membersInjector,
      Provider<com.garvifen.domain.trade.TradeTokenService> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(TradeTokenServiceImpl instance) {
    // Refuses a null target with NullPointerException before either collaborator is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null refe"
          + "rence");
    }
    // Superclass injection runs before the subclass field is assigned.
    membersInjector.injectMembers(instance);
    // A new Provider call happens on every injection; whether the api object is shared depends on
    // its binding.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<TradeTokenServiceImpl> create(
      MembersInjector<BaseRepository> membersInjector,
      Provider<com.garvifen.domain.trade.TradeTokenService> apiProvider) {
    return new TradeTokenServiceImpl_MembersInjector(membersInjector,
        apiProvider);
  }
}
