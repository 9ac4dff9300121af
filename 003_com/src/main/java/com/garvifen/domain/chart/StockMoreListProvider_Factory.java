/*
 * Builds StockMoreListProvider objects for Dagger: each get() creates a new instance with the
 * no-argument constructor and has the members injector set its fields before returning it.
 */
package com.garvifen.domain.chart;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class StockMoreListProvider_Factory implements Factory<StockMoreListProvider> {
  private final MembersInjector<StockMoreListProvider> membersInjector;

  public StockMoreListProvider_Factory(
      MembersInjector<StockMoreListProvider> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public StockMoreListProvider get() {
    StockMoreListProvider instance = new StockMoreListProvider();
    // Without this step service is null and getStockMoreList would fail.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StockMoreListProvider> create(
      MembersInjector<StockMoreListProvider> membersInjector) {
    return new StockMoreListProvider_Factory(membersInjector);
  }
}
