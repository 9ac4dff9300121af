/*
 * Fills the fields of a HotStockProvider. It rejects a null target, lets the BaseRepository
 * injector set inherited members first, then assigns service from serviceProvider.
 */
package com.garvifen.domain.chart;

import dagger.MembersInjector;
import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.market.HotStockService;
import javax.inject.Provider;

public final class HotStockProvider_MembersInjector implements MembersInjector<HotStockProvider> {
  private final MembersInjector<BaseRepository> membersInjector;
  private final Provider<HotStockService> serviceProvider;

  public HotStockProvider_MembersInjector(
      MembersInjector<BaseRepository> membersInjector,
      Provider<HotStockService> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(HotStockProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // The provider is asked on every injection, so sharing one HotStockService across instances
    // depends on how serviceProvider is scoped.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<HotStockProvider> create(
      MembersInjector<BaseRepository> membersInjector,
      Provider<HotStockService> serviceProvider) {
    return new HotStockProvider_MembersInjector(membersInjector, serviceProvider);
  }
}
