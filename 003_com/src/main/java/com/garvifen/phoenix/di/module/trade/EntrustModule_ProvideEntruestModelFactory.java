package com.garvifen.phoenix.di.module.trade;

import com.garvifen.model.rest.model.trade.IEntrustModel;
import dagger.internal.Factory;

/**
 * Supplies IEntrustModel from EntrustModule; a null result fails.
 */
public final class EntrustModule_ProvideEntruestModelFactory implements Factory<IEntrustModel> {
  private final EntrustModule module;

  public EntrustModule_ProvideEntruestModelFactory(EntrustModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IEntrustModel get() {
    IEntrustModel provided = module.provideEntruestModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IEntrustModel> create(EntrustModule module) {
    return new EntrustModule_ProvideEntruestModelFactory(module);
  }
}
