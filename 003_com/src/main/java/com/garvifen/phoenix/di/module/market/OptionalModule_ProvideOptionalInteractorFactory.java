package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.BannerApi;
import com.garvifen.domain.chart.BannerOptionalProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies BannerApi from OptionalModule, made from the BannerOptionalProvider that its provider gives; a null result fails.
 */
public final class OptionalModule_ProvideOptionalInteractorFactory implements Factory<BannerApi> {
  private final OptionalModule module;
  private final Provider<BannerOptionalProvider> argProvider;

  public OptionalModule_ProvideOptionalInteractorFactory(OptionalModule module, Provider<BannerOptionalProvider> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public BannerApi get() {
    BannerApi provided = module.provideOptionalInteractor(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BannerApi> create(OptionalModule module, Provider<BannerOptionalProvider> argProvider) {
    return new OptionalModule_ProvideOptionalInteractorFactory(module, argProvider);
  }
}
