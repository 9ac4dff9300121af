/*
 * Factory behind AccountMainModule's AccountApi binding, with the module and interactorProvider
 * fixed by the constructor. get() obtains an AccountApiImpl from that provider, passes it to
 * provideAccountOneInteractor and returns the AccountApi it gets back, throwing
 * NullPointerException on null. No value is held between calls, so each get() repeats both steps.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.api.account.impl.AccountApiImpl;

/**
 * Supplies AccountApi by passing the AccountApiImpl from interactorProvider to
 * AccountMainModule.provideAccountOneInteractor.
 */
public final class AccountMainModule_ProvideAccountOneInteractorFactory implements Factory<AccountApi> {
  private final AccountMainModule module;
  private final Provider<AccountApiImpl> interactorProvider;

  public AccountMainModule_ProvideAccountOneInteractorFactory(
      AccountMainModule module,
      Provider<AccountApiImpl> interactorProvider) {
    // Checked only when assertions are enabled; otherwise a null module fails at the first get()
    // call.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AccountApi get() {
    AccountApi interactor = module.provideAccountOneInteractor(interactorProvider.get());
    if (interactor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return interactor;
  }

  public static Factory<AccountApi> create(
      AccountMainModule module,
      Provider<AccountApiImpl> interactorProvider) {
    return new AccountMainModule_ProvideAccountOneInteractorFactory(module, interactorProvider);
  }
}
