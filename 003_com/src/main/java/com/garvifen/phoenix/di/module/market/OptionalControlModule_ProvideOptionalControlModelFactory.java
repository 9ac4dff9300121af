package com.garvifen.phoenix.di.module.market;

import com.garvifen.model.rest.model.market.IOptionalControlModel;
import dagger.internal.Factory;

/**
 * Supplies IOptionalControlModel from OptionalControlModule; a null result fails.
 */
public final class OptionalControlModule_ProvideOptionalControlModelFactory implements Factory<IOptionalControlModel> {
  private final OptionalControlModule module;

  public OptionalControlModule_ProvideOptionalControlModelFactory(OptionalControlModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IOptionalControlModel get() {
    IOptionalControlModel provided = module.provideOptionalControlModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IOptionalControlModel> create(OptionalControlModule module) {
    return new OptionalControlModule_ProvideOptionalControlModelFactory(module);
  }
}
