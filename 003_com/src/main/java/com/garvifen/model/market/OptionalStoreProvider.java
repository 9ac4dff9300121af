/*
 * Singleton enum factory: create returns the single instance, and get builds a new
 * OptionalRealmStore each call.
 */
package com.garvifen.model.market;

import dagger.internal.Factory;

public enum OptionalStoreProvider implements Factory<OptionalRealmStore> {
  INSTANCE;

  public static Factory<OptionalRealmStore> create() {
    return INSTANCE;
  }

  @Override
  public OptionalRealmStore get() {
    return new OptionalRealmStore();
  }
}
