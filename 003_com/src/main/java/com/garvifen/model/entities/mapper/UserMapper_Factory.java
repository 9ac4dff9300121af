/*
 * Singleton Dagger factory whose one enum constant answers every create() call, while get()
 * returns a new UserMapper each time without member injection.
 */
package com.garvifen.model.entities.mapper;

import dagger.internal.Factory;

public enum UserMapper_Factory implements Factory<UserMapper> {
  INSTANCE;

  @Override
  public UserMapper get() {
    return new UserMapper();
  }

  public static Factory<UserMapper> create() {
    return INSTANCE;
  }
}
