/*
 * Builds StockMoreRepositoryImpl objects for dependency injection. get() calls the no-argument
 * constructor and then passes the new object to the stored members injector, so its injected
 * fields are filled before it is returned. Each call yields a new instance.
 */
package com.garvifen.model.repository.market;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class StockMoreRepositoryImpl_Factory implements Factory<StockMoreRepositoryImpl> {
  private final MembersInjector<StockMoreRepositoryImpl> membersInjector;

  public StockMoreRepositoryImpl_Factory(MembersInjector<StockMoreRepositoryImpl> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public StockMoreRepositoryImpl get() {  
    StockMoreRepositoryImpl instance = new StockMoreRepositoryImpl();
    // Injection runs only after construction, so the repository's constructor cannot use injected
    // fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StockMoreRepositoryImpl> create(MembersInjector<StockMoreRepositoryImpl> membersInjector) {  
    return new StockMoreRepositoryImpl_Factory(membersInjector);
  }
}
