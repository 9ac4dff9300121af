/*
 * The single enum constant acts as a stateless factory, and each get() returns a new UserMapper
 * without member injection.
 */
package com.garvifen.model.entities.mapper;

import dagger.internal.Factory;

public enum UserMapper_Factory implements Factory<UserMapper> {
  INSTANCE;

  @Override public UserMapper get() {
    return new UserMapper();
  }

  public static Factory<UserMapper> create() {
    return INSTANCE;
  }
}
