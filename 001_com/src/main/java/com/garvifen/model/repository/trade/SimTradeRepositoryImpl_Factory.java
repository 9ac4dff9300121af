/*
 * Factory for SimTradeRepositoryImpl. The repository has no injected fields, so a single enum
 * constant is enough, but each get still returns a new repository.
 */
package com.garvifen.model.repository.trade;

import dagger.internal.Factory;

public enum SimTradeRepositoryImpl_Factory implements Factory<SimTradeRepositoryImpl> {
  INSTANCE;

  @Override
  public SimTradeRepositoryImpl get() {  
    return new SimTradeRepositoryImpl();
  }

  public static Factory<SimTradeRepositoryImpl> create() {  
    return INSTANCE;
  }
}
