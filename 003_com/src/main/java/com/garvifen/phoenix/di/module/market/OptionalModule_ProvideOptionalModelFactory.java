package com.garvifen.phoenix.di.module.market;

import com.garvifen.model.rest.model.market.IOptionalModel;
import dagger.internal.Factory;

/**
 * Supplies IOptionalModel from OptionalModule; a null result fails.
 */
public final class OptionalModule_ProvideOptionalModelFactory implements Factory<IOptionalModel> {
  private final OptionalModule module;

  public OptionalModule_ProvideOptionalModelFactory(OptionalModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IOptionalModel get() {
    IOptionalModel provided = module.provideOptionalModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IOptionalModel> create(OptionalModule module) {
    return new OptionalModule_ProvideOptionalModelFactory(module);
  }
}
