/*
 * Dagger factory held in a single enum constant; each get call builds a new
 * OptionalDbRepositoryImpl, which has no members to inject.
 */
package com.garvifen.model.repository.market;

import dagger.internal.Factory;

public enum OptionalDbRepositoryImpl_Factory implements Factory<OptionalDbRepositoryImpl> {
  INSTANCE;

  @Override
  public OptionalDbRepositoryImpl get() {
    return new OptionalDbRepositoryImpl();
  }

  public static Factory<OptionalDbRepositoryImpl> create() {
    return INSTANCE;
  }
}
