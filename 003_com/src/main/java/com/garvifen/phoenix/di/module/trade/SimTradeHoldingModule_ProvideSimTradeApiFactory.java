package com.garvifen.phoenix.di.module.trade;

import com.garvifen.model.rest.api.SimTradeApi;
import dagger.internal.Factory;

/**
 * Supplies SimTradeApi from SimTradeHoldingModule; a null result fails.
 */
public final class SimTradeHoldingModule_ProvideSimTradeApiFactory implements Factory<SimTradeApi> {
  private final SimTradeHoldingModule module;

  public SimTradeHoldingModule_ProvideSimTradeApiFactory(SimTradeHoldingModule module) {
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

  public static Factory<SimTradeApi> create(SimTradeHoldingModule module) {
    return new SimTradeHoldingModule_ProvideSimTradeApiFactory(module);
  }
}
