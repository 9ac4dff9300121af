/*
 * Dagger factory for the AccountInteractor binding of AccountTwoModule. get() pulls an
 * AccountInteractorImpl from the stored provider, passes it to provideAccountOneInteractor and
 * returns the result. create is the static way to build the factory from the module and that
 * provider.
 */
package com.garvifen.phoenix.di.module.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl;

public final class AccountTwoModule_ProvideAccountOneInteractorFactory implements Factory<AccountInteractor> {
  private final AccountTwoModule module;
  private final Provider<AccountInteractorImpl> accountInteractorProvider;

  public AccountTwoModule_ProvideAccountOneInteractorFactory(AccountTwoModule module, Provider<AccountInteractorImpl> accountInteractorProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, on the first get().
    assert module != null;
    this.module = module;
    assert accountInteractorProvider != null;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  @Override 
  public AccountInteractor get() {  
    // The provider is asked again on every call and this class keeps nothing, so any
    // single-instance reuse depends on how the factory is wrapped.
    AccountInteractor result = module.provideAccountOneInteractor(accountInteractorProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<AccountInteractor> create(AccountTwoModule module, Provider<AccountInteractorImpl> accountInteractorProvider) {  
    return new AccountTwoModule_ProvideAccountOneInteractorFactory(module, accountInteractorProvider);
  }
}
