/*
 * Builds the object graph for AccountCompleteActivity_ and injects it. initialize links providers
 * into two chains: account model to repository to interactor, and optional model to repository to
 * interactor. It then joins both interactors in the AccountCompletePresenter, whose scoped
 * provider feeds the BaseActivity injector that inject reaches through two delegating injectors.
 * Each ScopedProvider hands out one cached instance per component, so every inject on the same
 * component shares the same presenter, interactors, repositories and models. Modules come from the
 * Builder, which substitutes default instances for any left unset.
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
import com.garvifen.domain.interactor.market.OptionalInteractor;
import com.garvifen.domain.interactor.market.impl.OptionalInteractorImpl;
import com.garvifen.domain.interactor.market.impl.OptionalInteractorImpl_Factory;
import com.garvifen.domain.interactor.market.impl.OptionalInteractorImpl_MembersInjector;
import com.garvifen.domain.repository.account.AccountRepository;
import com.garvifen.domain.repository.market.OptionalRepository;
import com.garvifen.model.repository.account.AccountRepositoryImpl;
import com.garvifen.model.repository.account.AccountRepositoryImpl_Factory;
import com.garvifen.model.repository.account.AccountRepositoryImpl_MembersInjector;
import com.garvifen.model.repository.market.OptionalRepositoryImpl;
import com.garvifen.model.repository.market.OptionalRepositoryImpl_Factory;
import com.garvifen.model.repository.market.OptionalRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.account.IAccountModel;
import com.garvifen.model.rest.model.market.IOptionalModel;
import com.garvifen.phoenix.provider.PresenterDependencies;
import com.garvifen.phoenix.di.module.account.AccountCompleteModule;
import com.garvifen.phoenix.di.module.account.AccountCompleteModule_ProvideAccountInteractorFactory;
import com.garvifen.phoenix.di.module.account.AccountCompleteModule_ProvideAccountOnePresenterFactory;
import com.garvifen.phoenix.di.module.account.AccountCompleteModule_ProvideAccountRepositoryFactory;
import com.garvifen.phoenix.di.module.account.AccountCompleteModule_ProvideAccounthModelFactory;
import com.garvifen.phoenix.di.module.market.OptionalModule;
import com.garvifen.phoenix.di.module.market.OptionalModule_ProvideOptionalInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalModule_ProvideOptionalModelFactory;
import com.garvifen.phoenix.di.module.market.OptionalModule_ProvideOptionalRepositoryFactory;
import com.garvifen.phoenix.mvp.view.account.AccountCompleteView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.account.IAccountCompletePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountCompletePresenter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountCompletePresenter_Factory;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountCompletePresenter_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.account.AccountCompleteActivity;
import com.garvifen.phoenix.views.activities.account.AccountCompleteActivity_;

public final class DaggerAccountCompleteComponent implements AccountCompleteComponent {
  /**
   * Supplies the IAccountCompletePreseneter handed to the activity. Wrapping the presenter factory
   * in a ScopedProvider means the presenter is created once per component.
   */
  private Provider<IAccountCompletePreseneter> provideAccountOnePresenterProvider;
  private Provider<AccountInteractor> provideAccountInteractorProvider;
  private Provider<AccountRepository> provideAccountRepositoryProvider;
  /**
   * Scoped IAccountModel from AccountCompleteModule. It is the first link of the account chain and
   * must exist before the repository injector is made.
   */
  private Provider<IAccountModel> provideAccounthModelProvider;
  private MembersInjector<AccountRepositoryImpl> accountRepositoryImplMembersInjector;
  private Provider<AccountRepositoryImpl> accountRepositoryImplProvider;
  private MembersInjector<AccountInteractorImpl> accountInteractorImplMembersInjector;
  private Provider<AccountInteractorImpl> accountInteractorImplProvider;
  private Provider<OptionalInteractor> provideOptionalInteractorProvider;
  private Provider<OptionalRepository> provideOptionalRepositoryProvider;
  private Provider<IOptionalModel> provideOptionalModelProvider;
  private MembersInjector<OptionalRepositoryImpl> optionalRepositoryImplMembersInjector;
  private Provider<OptionalRepositoryImpl> optionalRepositoryImplProvider;
  private MembersInjector<OptionalInteractorImpl> optionalInteractorImplMembersInjector;
  private Provider<OptionalInteractorImpl> optionalInteractorImplProvider;
  private MembersInjector<AccountCompletePresenter> accountCompletePresenterMembersInjector;
  private Provider<AccountCompletePresenter> accountCompletePresenterProvider;
  /**
   * Base-class step for the presenter. It is built from PresenterDependencies.get(), evaluated
   * once when initialize runs, and then passed into the AccountCompletePresenter injector.
   */
  private MembersInjector<BasePresenter<AccountCompleteView>> basePresenterMembersInjector;
  private MembersInjector<BaseActivity<IAccountCompletePreseneter>> baseActivityMembersInjector;
  private MembersInjector<AccountCompleteActivity> accountCompleteActivityMembersInjector;
  /**
   * Entry point used by inject. It forwards to the AccountCompleteActivity injector, which in turn
   * forwards to the BaseActivity injector.
   */
  private MembersInjector<AccountCompleteActivity_> accountCompleteActivity_MembersInjector;

  /**
   * The assert is checked only when assertions are enabled; build always passes its own builder
   * here.
   */
  private DaggerAccountCompleteComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Same as builder().build(): both modules are created with their no-argument constructors.
   */
  public static AccountCompleteComponent create() {  
    return builder().build();
  }

  /**
   * These steps must stay in this order because each create call receives the current field
   * values. A step moved above the one that assigns its input would receive null instead of a
   * provider.
   */
  private void initialize(final Builder builder) {  
    this.basePresenterMembersInjector = BasePresenter_MembersInjector.create(PresenterDependencies.get());
    // Account chain: the model provider feeds the repository injector, and the module method wraps
    // the repository factory. The result is scoped, so the repository is made once.
    this.provideAccounthModelProvider = ScopedProvider.create(AccountCompleteModule_ProvideAccounthModelFactory.create(builder.accountCompleteModule));
    this.accountRepositoryImplMembersInjector = AccountRepositoryImpl_MembersInjector.create(provideAccounthModelProvider);
    this.accountRepositoryImplProvider = AccountRepositoryImpl_Factory.create(accountRepositoryImplMembersInjector);
    this.provideAccountRepositoryProvider = ScopedProvider.create(AccountCompleteModule_ProvideAccountRepositoryFactory.create(builder.accountCompleteModule, accountRepositoryImplProvider));
    // MembersInjectors.noOp() is passed as the supertype injector, which injects nothing, so only
    // the repository is injected into AccountInteractorImpl.
    this.accountInteractorImplMembersInjector = AccountInteractorImpl_MembersInjector.create(MembersInjectors.noOp(), provideAccountRepositoryProvider);
    this.accountInteractorImplProvider = AccountInteractorImpl_Factory.create(accountInteractorImplMembersInjector);
    this.provideAccountInteractorProvider = ScopedProvider.create(AccountCompleteModule_ProvideAccountInteractorFactory.create(builder.accountCompleteModule, accountInteractorImplProvider));
    // The optional chain mirrors the account chain but draws every step from OptionalModule.
    this.provideOptionalModelProvider = ScopedProvider.create(OptionalModule_ProvideOptionalModelFactory.create(builder.optionalModule));
    this.optionalRepositoryImplMembersInjector = OptionalRepositoryImpl_MembersInjector.create(provideOptionalModelProvider);
    this.optionalRepositoryImplProvider = OptionalRepositoryImpl_Factory.create(optionalRepositoryImplMembersInjector);
    this.provideOptionalRepositoryProvider = ScopedProvider.create(OptionalModule_ProvideOptionalRepositoryFactory.create(builder.optionalModule, optionalRepositoryImplProvider));
    this.optionalInteractorImplMembersInjector = OptionalInteractorImpl_MembersInjector.create(MembersInjectors.noOp(), provideOptionalRepositoryProvider);
    this.optionalInteractorImplProvider = OptionalInteractorImpl_Factory.create(optionalInteractorImplMembersInjector);
    this.provideOptionalInteractorProvider = ScopedProvider.create(OptionalModule_ProvideOptionalInteractorFactory.create(builder.optionalModule, optionalInteractorImplProvider));
    // The two chains meet here: the presenter injector combines the BasePresenter step with both
    // scoped interactors.
    this.accountCompletePresenterMembersInjector = AccountCompletePresenter_MembersInjector.create(basePresenterMembersInjector, provideAccountInteractorProvider, provideOptionalInteractorProvider);
    this.accountCompletePresenterProvider = AccountCompletePresenter_Factory.create(accountCompletePresenterMembersInjector);
    this.provideAccountOnePresenterProvider = ScopedProvider.create(AccountCompleteModule_ProvideAccountOnePresenterFactory.create(builder.accountCompleteModule, accountCompletePresenterProvider));
    // The BaseActivity step receives the scoped presenter provider; noOp again adds no further
    // supertype injection.
    this.baseActivityMembersInjector = BaseActivityMembersInjector.create(MembersInjectors.noOp(), provideAccountOnePresenterProvider);
    // Each delegating injector hands the instance on unchanged, so injecting
    // AccountCompleteActivity_ performs only the BaseActivity step.
    this.accountCompleteActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
    this.accountCompleteActivity_MembersInjector = MembersInjectors.delegatingTo(accountCompleteActivityMembersInjector);
  }
  
  /**
   * Injecting twice, or into several activities, through one component gives the same scoped
   * presenter each time. A new component from builder() gives new instances.
   */
  @Override
  public void inject(AccountCompleteActivity_ viewer) {  
    accountCompleteActivity_MembersInjector.injectMembers(viewer);
  }

  /**
   * Collects module instances. A module left unset is created with its no-argument constructor in
   * build, while passing null to a setter throws a NullPointerException naming the module.
   */
  public static final class Builder {
    private OptionalModule optionalModule;
    private AccountCompleteModule accountCompleteModule;
    
    private Builder() {  
    }
    
    public AccountCompleteComponent build() {  
      if (optionalModule == null) {
        this.optionalModule = new OptionalModule();
      }
      if (accountCompleteModule == null) {
        this.accountCompleteModule = new AccountCompleteModule();
      }
      // The builder is handed to the component, which reads both modules once during initialize.
      return new DaggerAccountCompleteComponent(this);
    }
    
    public Builder optionalModule(OptionalModule optionalModule) {  
      if (optionalModule == null) {
        throw new NullPointerException("optionalModule");
      }
      this.optionalModule = optionalModule;
      return this;
    }
    
    public Builder accountCompleteModule(AccountCompleteModule accountCompleteModule) {  
      if (accountCompleteModule == null) {
        throw new NullPointerException("accountCompleteModule");
      }
      this.accountCompleteModule = accountCompleteModule;
      return this;
    }
  }
}
