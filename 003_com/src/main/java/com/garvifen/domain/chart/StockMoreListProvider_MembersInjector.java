/*
 * Fills the fields of a StockMoreListProvider. After a null check it runs the BaseRepository
 * injector so inherited members are set first, then assigns service from serviceProvider.
 */
package com.garvifen.domain.chart;

import dagger.MembersInjector;
import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.market.StockMoreService;
import javax.inject.Provider;

public final class StockMoreListProvider_MembersInjector implements MembersInjector<StockMoreListProvider> {
  private final MembersInjector<BaseRepository> membersInjector;
  private final Provider<StockMoreService> serviceProvider;

  public StockMoreListProvider_MembersInjector(
      MembersInjector<BaseRepository> membersInjector,
      Provider<StockMoreService> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(StockMoreListProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // A fresh get() on the provider happens for every injected instance, so sharing one
    // StockMoreService depends on the provider's scope.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<StockMoreListProvider> create(
      MembersInjector<BaseRepository> membersInjector,
      Provider<StockMoreService> serviceProvider) {
    return new StockMoreListProvider_MembersInjector(membersInjector, serviceProvider);
  }
}
