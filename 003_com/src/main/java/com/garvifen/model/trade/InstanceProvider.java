/*
 * Single-constant enum factory: create always returns INSTANCE, while get builds a new
 * SimAccountService on every call.
 */
package com.garvifen.model.trade;

public enum InstanceProvider implements dagger.internal.Factory<SimAccountService> {
  INSTANCE;

  public static dagger.internal.Factory<SimAccountService> create() {    
    return INSTANCE;
  }

  @Override
  public SimAccountService get() {    
    return new SimAccountService();
  }
}
