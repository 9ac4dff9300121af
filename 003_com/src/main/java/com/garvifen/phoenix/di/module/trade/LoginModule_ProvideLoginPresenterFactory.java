package com.garvifen.phoenix.di.module.trade;

import com.garvifen.phoenix.mvp.presenter.trade.ILoginPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.LoginPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies ILoginPresenter from LoginModule, made from the LoginPresenterImpl that its provider gives; a null result fails.
 */
public final class LoginModule_ProvideLoginPresenterFactory implements Factory<ILoginPresenter> {
  private final LoginModule module;
  private final Provider<LoginPresenterImpl> argProvider;

  public LoginModule_ProvideLoginPresenterFactory(LoginModule module, Provider<LoginPresenterImpl> argProvider) {
    assert module != null;
    this.module = module;
    assert argProvider != null;
    this.argProvider = argProvider;
  }

  @Override
  public ILoginPresenter get() {
    ILoginPresenter provided = module.provideLoginPresenter(argProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ILoginPresenter> create(LoginModule module, Provider<LoginPresenterImpl> argProvider) {
    return new LoginModule_ProvideLoginPresenterFactory(module, argProvider);
  }
}
