/*
 * Fills the fields of a ChartDataRepository. After a null check it runs the BaseRepository
 * injector for inherited members, then stores a StockService from serviceProvider in the stockApi
 * field. Both delegates are fixed at construction and asserted non-null.
 */
package com.garvifen.domain.chart;

import dagger.MembersInjector;
import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.market.StockService;
import javax.inject.Provider;

public final class ChartDataRepository_MembersInjector implements MembersInjector<ChartDataRepository> {
  private final MembersInjector<BaseRepository> membersInjector;
  private final Provider<StockService> serviceProvider;

  public ChartDataRepository_MembersInjector(
      MembersInjector<BaseRepository> membersInjector,
      Provider<StockService> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(ChartDataRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // The StockService value goes into a field named stockApi, so that field's declared type must
    // accept a StockService; each call fetches a fresh value from the provider.
    instance.stockApi = serviceProvider.get();
  }

  public static MembersInjector<ChartDataRepository> create(
      MembersInjector<BaseRepository> membersInjector,
      Provider<StockService> serviceProvider) {
    return new ChartDataRepository_MembersInjector(membersInjector, serviceProvider);
  }
}
