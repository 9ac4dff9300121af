/*
 * Builds StockListProvider objects for Dagger: get() makes a new instance on every call and runs
 * the members injector on it before returning it.
 */
package com.garvifen.domain.chart;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class StockListProvider_Factory implements Factory<StockListProvider> {
  private final MembersInjector<StockListProvider> membersInjector;

  public StockListProvider_Factory(
      MembersInjector<StockListProvider> membersInjector) {
    // Checked only when assertions are enabled; a null injector is otherwise kept and fails in
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public StockListProvider get() {
    StockListProvider instance = new StockListProvider();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StockListProvider> create(
      MembersInjector<StockListProvider> membersInjector) {
    return new StockListProvider_Factory(membersInjector);
  }
}
