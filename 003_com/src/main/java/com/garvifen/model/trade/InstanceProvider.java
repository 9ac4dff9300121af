package com.garvifen.model.trade;

/**
 * There is one enum constant, yet get() returns a new SimAccountService every time.
 */
public enum InstanceProvider implements b.a.a_2<SimAccountService> {
  INSTANCE;

  public static b.a.a_2<SimAccountService> create() {    
    return INSTANCE;
  }

  @Override
  public SimAccountService get() {    
    return new SimAccountService();
  }
}
