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
public final class StockHotRepositoryImpl_Factory implements Factory<StockHotRepositoryImpl> {
  private final MembersInjector<StockHotRepositoryImpl> membersInjector;

  /**
   * The assert runs only when assertions are enabled. Otherwise a null injector fails later in
   * get().
   */
  public StockHotRepositoryImpl_Factory(MembersInjector<StockHotRepositoryImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Injection follows construction, so mModel is set before the instance is handed out.
   */
  @Override public StockHotRepositoryImpl get() {
    StockHotRepositoryImpl instance = new StockHotRepositoryImpl();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StockHotRepositoryImpl> create(
      MembersInjector<StockHotRepositoryImpl> membersInjector) {
    return new StockHotRepositoryImpl_Factory(membersInjector);
  }
}
