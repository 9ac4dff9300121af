package com.garvifen.phoenix.di.module.trade;

import com.garvifen.phoenix.mvp.presenter.trade.IEntrustPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.EntrustPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies IEntrustPresenter from SimEntrustModule, made from the EntrustPresenterImpl that its provider gives; a null result fails.
 */
public final class SimEntrustModule_ProvideEntrustPresenterFactory implements Factory<IEntrustPresenter> {
  private final SimEntrustModule module;
  private final Provider<EntrustPresenterImpl> argProvider;

  public SimEntrustModule_ProvideEntrustPresenterFactory(SimEntrustModule module, Provider<EntrustPresenterImpl> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public IEntrustPresenter get() {
    IEntrustPresenter provided = module.provideEntrustPresenter(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IEntrustPresenter> create(SimEntrustModule module, Provider<EntrustPresenterImpl> argProvider) {
    return new SimEntrustModule_ProvideEntrustPresenterFactory(module, argProvider);
  }
}
