/*
 * Builds the object graph for AccountContainerActivity_ and injects it. initialize links one
 * chain, account model to repository to interactor, into the AccountContainerPresenter. The
 * presenter's scoped provider feeds the BaseActivity injector, which inject reaches through two
 * delegating injectors. ScopedProvider caches one instance per component, so repeated injects on
 * one component share the presenter, interactor, repository and model. The Builder supplies
 * AccountContainerModule and defaults it when unset.
 */
package com.garvifen.phoenix.di.component.account;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl_Factory;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl_MembersInjector;
import com.garvifen.domain.repository.account.AccountRepository;
import com.garvifen.model.repository.account.AccountRepositoryImpl;
import com.garvifen.model.repository.account.AccountRepositoryImpl_Factory;
import com.garvifen.model.repository.account.AccountRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.account.IAccountModel;
import com.garvifen.phoenix.provider.PresenterDependencies;
import com.garvifen.phoenix.di.module.account.AccountContainerModule;
import com.garvifen.phoenix.di.module.account.AccountContainerModule_ProvideAccountInteractorFactory;
import com.garvifen.phoenix.di.module.account.AccountContainerModule_ProvideAccountOnePresenterFactory;
import com.garvifen.phoenix.di.module.account.AccountContainerModule_ProvideAccountRepositoryFactory;
import com.garvifen.phoenix.di.module.account.AccountContainerModule_ProvideAccounthModelFactory;
import com.garvifen.phoenix.mvp.view.account.AccountContainerView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.account.IAccountContainerPreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountContainerPresenter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountContainerPresenter_Factory;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountContainerPresenter_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity_;

public final class DaggerAccountContainerComponent implements AccountContainerComponent {
  /**
   * Provides the IAccountContainerPreseneter the activity receives; scoping makes the presenter
   * once per component.
   */
  private Provider<IAccountContainerPreseneter> provideAccountOnePresenterProvider;
  private Provider<AccountInteractor> provideAccountInteractorProvider;
  private Provider<AccountRepository> provideAccountRepositoryProvider;
  private Provider<IAccountModel> provideAccounthModelProvider;
  private MembersInjector<AccountRepositoryImpl> accountRepositoryImplMembersInjector;
  private Provider<AccountRepositoryImpl> accountRepositoryImplProvider;
  private MembersInjector<AccountInteractorImpl> accountInteractorImplMembersInjector;
  private Provider<AccountInteractorImpl> accountInteractorImplProvider;
  private MembersInjector<AccountContainerPresenter> accountContainerPresenterMembersInjector;
  private Provider<AccountContainerPresenter> accountContainerPresenterProvider;
  /**
   * BasePresenter step built from PresenterDependencies.get() when initialize runs, then folded
   * into the AccountContainerPresenter injector.
   */
  private MembersInjector<BasePresenter<AccountContainerView>> basePresenterMembersInjector;
  private MembersInjector<BaseActivity<IAccountContainerPreseneter>> baseActivityMembersInjector;
  private MembersInjector<AccountContainerActivity> accountContainerActivityMembersInjector;
  private MembersInjector<AccountContainerActivity_> accountContainerActivity_MembersInjector;

  /**
   * The assert is checked only when assertions are enabled; build always passes its own builder.
   */
  private DaggerAccountContainerComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Equivalent to builder().build(), with a module made by the no-argument constructor of
   * AccountContainerModule.
   */
  public static AccountContainerComponent create() {  
    return builder().build();
  }

  /**
   * These steps must stay in this order because each create call receives the current field
   * values. A field not yet assigned would be passed as null.
   */
  private void initialize(final Builder builder) {  
    this.basePresenterMembersInjector = BasePresenter_MembersInjector.create(PresenterDependencies.get());
    // The model provider feeds the repository injector, and the module then wraps the repository
    // factory. The result is scoped, so one repository serves the component.
    this.provideAccounthModelProvider = ScopedProvider.create(AccountContainerModule_ProvideAccounthModelFactory.create(builder.accountContainerModule));
    this.accountRepositoryImplMembersInjector = AccountRepositoryImpl_MembersInjector.create(provideAccounthModelProvider);
    this.accountRepositoryImplProvider = AccountRepositoryImpl_Factory.create(accountRepositoryImplMembersInjector);
    this.provideAccountRepositoryProvider = ScopedProvider.create(AccountContainerModule_ProvideAccountRepositoryFactory.create(builder.accountContainerModule, accountRepositoryImplProvider));
    // Passing noOp() as the supertype injector means only the repository is injected into
    // AccountInteractorImpl.
    this.accountInteractorImplMembersInjector = AccountInteractorImpl_MembersInjector.create(MembersInjectors.noOp(), provideAccountRepositoryProvider);
    this.accountInteractorImplProvider = AccountInteractorImpl_Factory.create(accountInteractorImplMembersInjector);
    this.provideAccountInteractorProvider = ScopedProvider.create(AccountContainerModule_ProvideAccountInteractorFactory.create(builder.accountContainerModule, accountInteractorImplProvider));
    // Besides the BasePresenter step, the presenter injector takes only the account interactor;
    // there is no optional chain here.
    this.accountContainerPresenterMembersInjector = AccountContainerPresenter_MembersInjector.create(basePresenterMembersInjector, provideAccountInteractorProvider);
    this.accountContainerPresenterProvider = AccountContainerPresenter_Factory.create(accountContainerPresenterMembersInjector);
    this.provideAccountOnePresenterProvider = ScopedProvider.create(AccountContainerModule_ProvideAccountOnePresenterFactory.create(builder.accountContainerModule, accountContainerPresenterProvider));
    // The BaseActivity step is where the scoped presenter reaches the activity; noOp adds no
    // further supertype injection.
    this.baseActivityMembersInjector = BaseActivityMembersInjector.create(MembersInjectors.noOp(), provideAccountOnePresenterProvider);
    // Both delegating injectors pass the instance on unchanged, so injecting
    // AccountContainerActivity_ performs just the BaseActivity step.
    this.accountContainerActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
    this.accountContainerActivity_MembersInjector = MembersInjectors.delegatingTo(accountContainerActivityMembersInjector);
  }
  
  /**
   * Calls on one component reuse the same scoped presenter; build another component to get fresh
   * instances.
   */
  @Override
  public void inject(AccountContainerActivity_ viewer) {  
    accountContainerActivity_MembersInjector.injectMembers(viewer);
  }

  /**
   * Holds the single module. build fills it with a default instance when unset, and the setter
   * rejects null with a NullPointerException naming the module.
   */
  public static final class Builder {
    private AccountContainerModule accountContainerModule;
    
    private Builder() {  
    }
    
    public AccountContainerComponent build() {  
      if (accountContainerModule == null) {
        this.accountContainerModule = new AccountContainerModule();
      }
      return new DaggerAccountContainerComponent(this);
    }
    
    public Builder accountContainerModule(AccountContainerModule accountContainerModule) {  
      if (accountContainerModule == null) {
        throw new NullPointerException("accountContainerModule");
      }
      this.accountContainerModule = accountContainerModule;
      return this;
    }
  }
}
