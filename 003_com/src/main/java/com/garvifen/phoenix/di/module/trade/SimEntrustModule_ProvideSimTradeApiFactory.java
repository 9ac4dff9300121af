package com.garvifen.phoenix.di.module.trade;

import com.garvifen.model.rest.api.SimTradeApi;
import dagger.internal.Factory;

/**
 * Supplies SimTradeApi from SimEntrustModule; a null result fails.
 */
public final class SimEntrustModule_ProvideSimTradeApiFactory implements Factory<SimTradeApi> {
  private final SimEntrustModule module;

  public SimEntrustModule_ProvideSimTradeApiFactory(SimEntrustModule module) {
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

  public static Factory<SimTradeApi> create(SimEntrustModule module) {
    return new SimEntrustModule_ProvideSimTradeApiFactory(module);
  }
}
