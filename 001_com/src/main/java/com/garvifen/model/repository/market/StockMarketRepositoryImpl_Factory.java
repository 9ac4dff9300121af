package com.garvifen.model.repository.market;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * A {@link Factory} for classes annotated all of:
 * <ol>
 *   <li>{@code @Inject}-annotated constructor (optional)
 *   <li>{@code @Inject}-annotated fields (optional)
 *   <li>{@code @Inject}-annotated methods (optional)
 * </ol>
 *
 */
public final class StockMarketRepositoryImpl_Factory implements Factory<StockMarketRepositoryImpl> {
  private final MembersInjector<StockMarketRepositoryImpl> membersInjector;

  /**
   * The assert runs only when assertions are enabled. Otherwise a null injector fails later in
   * get().
   */
  public StockMarketRepositoryImpl_Factory(
      MembersInjector<StockMarketRepositoryImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * The injector fills both the BaseRepository fields and this class's fields before the instance
   * is returned.
   */
  @Override public StockMarketRepositoryImpl get() {
    StockMarketRepositoryImpl instance = new StockMarketRepositoryImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StockMarketRepositoryImpl> create(
      MembersInjector<StockMarketRepositoryImpl> membersInjector) {
    return new StockMarketRepositoryImpl_Factory(membersInjector);
  }
}
