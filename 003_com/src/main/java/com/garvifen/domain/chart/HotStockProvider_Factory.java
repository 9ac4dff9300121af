/*
 * Builds HotStockProvider objects for Dagger: each get() makes a new instance with the no-argument
 * constructor and runs the members injector on it before returning.
 */
package com.garvifen.domain.chart;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class HotStockProvider_Factory implements Factory<HotStockProvider> {
  private final MembersInjector<HotStockProvider> membersInjector;

  public HotStockProvider_Factory(
      MembersInjector<HotStockProvider> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HotStockProvider get() {
    HotStockProvider instance = new HotStockProvider();
    // Without this step the service field would stay null and getHotStocks would fail on first
    // use.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HotStockProvider> create(
      MembersInjector<HotStockProvider> membersInjector) {
    return new HotStockProvider_Factory(membersInjector);
  }
}
