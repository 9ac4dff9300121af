package com.garvifen.phoenix.di.module.optional;

import com.garvifen.phoenix.mvp.presenter.optional.IEditOptionalPresenter;
import com.garvifen.phoenix.mvp.presenter.optional.impl.EditOptionalPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies IEditOptionalPresenter from EditOptionalModule, made from the EditOptionalPresenterImpl that its provider gives; a null result fails.
 */
public final class EditOptionalModule_ProvideEditOptionalPresenterFactory implements Factory<IEditOptionalPresenter> {
  private final EditOptionalModule module;
  private final Provider<EditOptionalPresenterImpl> argProvider;

  public EditOptionalModule_ProvideEditOptionalPresenterFactory(EditOptionalModule module, Provider<EditOptionalPresenterImpl> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public IEditOptionalPresenter get() {
    IEditOptionalPresenter provided = module.provideEditOptionalPresenter(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IEditOptionalPresenter> create(EditOptionalModule module, Provider<EditOptionalPresenterImpl> argProvider) {
    return new EditOptionalModule_ProvideEditOptionalPresenterFactory(module, argProvider);
  }
}
