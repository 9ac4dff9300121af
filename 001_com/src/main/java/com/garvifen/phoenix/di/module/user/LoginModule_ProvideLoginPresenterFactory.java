/*
 * Supplies ILoginPresenter values. Each get fetches a LoginPresenterImpl from the stored provider
 * and returns it through LoginModule.provideLoginPresenter, which hands back the same object typed
 * as the interface.
 */
package com.garvifen.phoenix.di.module.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.phoenix.mvp.presenter.user.ILoginPresenter;
import com.garvifen.phoenix.mvp.presenter.user.impl.LoginPresenterImpl;

/**
 * A {@link Factory} for
 * {@link com.garvifen.phoenix.di.module.user.LoginModule#provideLoginPresenter(LoginPresenterImpl)}.
 */
public final class LoginModule_ProvideLoginPresenterFactory implements
    Factory<ILoginPresenter> {

  private final LoginModule module;
  private final Provider<LoginPresenterImpl> presenterProvider;

  public LoginModule_ProvideLoginPresenterFactory(LoginModule module,
      Provider<LoginPresenterImpl> presenterProvider) {
    assert (module != null);
    this.module = module;
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ILoginPresenter get() {
    // The provider is called before the module method, so an exception thrown while building the
    // presenter surfaces here. A null result is rejected just below rather than returned.
    ILoginPresenter result = module.provideLoginPresenter(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Creates a factory for {@code ILoginPresenter} instances.
   */
  public static Factory<ILoginPresenter> create(LoginModule module,
      Provider<LoginPresenterImpl> presenterProvider) {
    // Static shortcut for the constructor, taking the same two arguments.
    return new LoginModule_ProvideLoginPresenterFactory(module, presenterProvider);
  }
}
