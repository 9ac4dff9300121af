package com.garvifen.phoenix.di.module.optional;

import com.garvifen.phoenix.mvp.presenter.optional.IOptionalPresenter;
import com.garvifen.phoenix.mvp.presenter.optional.impl.OptionalPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies IOptionalPresenter from OptionalModule, made from the OptionalPresenterImpl that its provider gives; a null result fails.
 */
public final class OptionalModule_ProvideOptionalPresenterFactory implements Factory<IOptionalPresenter> {
  private final OptionalModule module;
  private final Provider<OptionalPresenterImpl> argProvider;

  public OptionalModule_ProvideOptionalPresenterFactory(OptionalModule module, Provider<OptionalPresenterImpl> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public IOptionalPresenter get() {
    IOptionalPresenter provided = module.provideOptionalPresenter(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IOptionalPresenter> create(OptionalModule module, Provider<OptionalPresenterImpl> argProvider) {
    return new OptionalModule_ProvideOptionalPresenterFactory(module, argProvider);
  }
}
