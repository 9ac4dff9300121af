package com.garvifen.phoenix.di.module.trade;

import com.garvifen.model.rest.api.SimTradeApi;
import dagger.internal.Factory;

/**
 * Supplies SimTradeApi from SimTradeRecordModule; a null result fails.
 */
public final class SimTradeRecordModule_ProvideSimTradeApiFactory implements Factory<SimTradeApi> {
  private final SimTradeRecordModule module;

  public SimTradeRecordModule_ProvideSimTradeApiFactory(SimTradeRecordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SimTradeApi get() {
    SimTradeApi provided = module.provideSimTradeApi();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SimTradeApi> create(SimTradeRecordModule module) {
    return new SimTradeRecordModule_ProvideSimTradeApiFactory(module);
  }
}
