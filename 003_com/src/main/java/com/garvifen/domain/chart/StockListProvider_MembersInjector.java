/*
 * Fills the fields of a StockListProvider. It throws on a null target, lets the BaseRepository
 * injector set inherited members first, and then assigns service from serviceProvider.
 */
package com.garvifen.domain.chart;

import dagger.MembersInjector;
import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.market.StockListService;
import javax.inject.Provider;

public final class StockListProvider_MembersInjector implements MembersInjector<StockListProvider> {
  private final MembersInjector<BaseRepository> membersInjector;
  private final Provider<StockListService> serviceProvider;

  public StockListProvider_MembersInjector(
      MembersInjector<BaseRepository> membersInjector,
      Provider<StockListService> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(StockListProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // serviceProvider.get() is called per injection, so whether instances share one
    // StockListService depends on the provider's scope.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<StockListProvider> create(
      MembersInjector<BaseRepository> membersInjector,
      Provider<StockListService> serviceProvider) {
    return new StockListProvider_MembersInjector(membersInjector, serviceProvider);
  }
}
