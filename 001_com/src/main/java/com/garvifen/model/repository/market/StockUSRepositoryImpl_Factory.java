/*
 * Builds StockUSRepositoryImpl objects for dependency injection. get() constructs a new repository
 * on each call and runs the stored members injector on it, so the model field is set before the
 * repository is handed out.
 */
package com.garvifen.model.repository.market;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class StockUSRepositoryImpl_Factory implements Factory<StockUSRepositoryImpl> {
  private final MembersInjector<StockUSRepositoryImpl> membersInjector;

  public StockUSRepositoryImpl_Factory(MembersInjector<StockUSRepositoryImpl> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public StockUSRepositoryImpl get() {  
    StockUSRepositoryImpl instance = new StockUSRepositoryImpl();
    // Construction must come first because the injector writes into an existing object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StockUSRepositoryImpl> create(MembersInjector<StockUSRepositoryImpl> membersInjector) {  
    return new StockUSRepositoryImpl_Factory(membersInjector);
  }
}
