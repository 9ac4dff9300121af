/*
 * Builds the account-two screen's object graph and injects it into AccountTwoFragment_ instances.
 * The Builder supplies an AccountTwoModule, and initialize chains providers and member injectors
 * from the model up through repository, interactor and presenter. inject then runs the outermost
 * injector on a fragment. Each module-backed binding is wrapped in Dagger's ScopedProvider, so one
 * component instance hands out a single model, repository, interactor and presenter, while a
 * second component builds its own set. The fields are written once during construction and
 * afterwards only read by inject.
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
import com.garvifen.phoenix.common.PresenterDependencies;
import com.garvifen.phoenix.di.module.account.AccountTwoModule;
import com.garvifen.phoenix.di.module.account.AccountTwoModule_ProvideAccountOneInteractorFactory;
import com.garvifen.phoenix.di.module.account.AccountTwoModule_ProvideAccountRepositoryFactory;
import com.garvifen.phoenix.di.module.account.AccountTwoModule_ProvideAccountTwoPresenterFactory;
import com.garvifen.phoenix.di.module.account.AccountTwoModule_ProvideAccounthModelFactory;
import com.garvifen.phoenix.mvp.view.account.AccountTwoView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.account.IAccountTwoPreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountTwoPresenter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountTwoPresenter_Factory;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountTwoPresenter_MembersInjector;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.BaseFragment_MembersInjector;
import com.garvifen.phoenix.views.fragments.account.AccountTwoFragment;
import com.garvifen.phoenix.views.fragments.account.AccountTwoFragment_;

public final class DaggerAccountTwoComponent implements AccountTwoComponent {
  /**
   * Every provider and injector field is assigned only in initialize, and each is captured by a
   * later factory, forming one chain that ends in accountTwoFragment_MembersInjector.
   */
  private Provider<AccountInteractor> provideAccountOneInteractorProvider;

  private MembersInjector<AccountInteractorImpl> accountInteractorImplMembersInjector;

  private Provider<AccountInteractorImpl> accountInteractorImplProvider;

  private MembersInjector<BasePresenter<AccountTwoView>> basePresenterMembersInjector;

  private Provider<AccountRepository> provideAccountRepositoryProvider;

  private MembersInjector<AccountRepositoryImpl> accountRepositoryImplMembersInjector;

  private Provider<AccountRepositoryImpl> accountRepositoryImplProvider;

  private Provider<IAccountModel> provideAccounthModelProvider;

  private MembersInjector<AccountTwoPresenter> accountTwoPresenterMembersInjector;

  private Provider<AccountTwoPresenter> accountTwoPresenterProvider;

  private Provider<IAccountTwoPreseneter> provideAccountTwoPresenterProvider;

  private MembersInjector<BaseFragment<IAccountTwoPreseneter>> baseFragmentMembersInjector;

  private MembersInjector<AccountTwoFragment> accountTwoFragmentMembersInjector;

  private MembersInjector<AccountTwoFragment_> accountTwoFragment_MembersInjector;

  /**
   * Private, so instances come only from Builder.build, which guarantees a non-null module before
   * initialize reads it; the assert is checked only when assertions are enabled.
   */
  private DaggerAccountTwoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to a component built with a newly constructed default AccountTwoModule.
   */
  public static AccountTwoComponent create() {
    return builder().build();
  }

  /**
   * Order matters: each step hands fields set in earlier steps to a factory that keeps that
   * reference, so moving a step above its inputs would pass it a field that is still null.
   */
  private void initialize(final Builder builder) {

    // Base-presenter injector fed by PresenterDependencies, reused by the presenter's own injector
    // below.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(
            PresenterDependencies.create());

    // Scoped, so the module's model is created on first request and then reused for this
    // component's lifetime.
    this.provideAccounthModelProvider =
        ScopedProvider.create(
            AccountTwoModule_ProvideAccounthModelFactory.create(builder.accountTwoModule));

    this.accountRepositoryImplMembersInjector =
        AccountRepositoryImpl_MembersInjector.create(provideAccounthModelProvider);

    this.accountRepositoryImplProvider =
        AccountRepositoryImpl_Factory.create(
            accountRepositoryImplMembersInjector);

    // The module receives the unscoped repository factory, and the ScopedProvider caches its
    // result, so every interactor built here sees the same repository.
    this.provideAccountRepositoryProvider =
        ScopedProvider.create(
            AccountTwoModule_ProvideAccountRepositoryFactory.create(
                builder.accountTwoModule, accountRepositoryImplProvider));

    // The noOp injector covers the superclass, which gets nothing; the repository provider
    // supplies the interactor's own field.
    this.accountInteractorImplMembersInjector =
        AccountInteractorImpl_MembersInjector.create(
            MembersInjectors.noOp(), provideAccountRepositoryProvider);

    this.accountInteractorImplProvider =
        AccountInteractorImpl_Factory.create(accountInteractorImplMembersInjector);

    this.provideAccountOneInteractorProvider =
        ScopedProvider.create(
            AccountTwoModule_ProvideAccountOneInteractorFactory.create(
                builder.accountTwoModule, accountInteractorImplProvider));

    // Dagger runs the supertype injector first, so base-presenter fields are set before the
    // interactor is injected.
    this.accountTwoPresenterMembersInjector =
        AccountTwoPresenter_MembersInjector.create(
            basePresenterMembersInjector,
            provideAccountOneInteractorProvider);

    this.accountTwoPresenterProvider =
        AccountTwoPresenter_Factory.create(
            accountTwoPresenterMembersInjector);

    // Cached presenter: repeated injections through this component receive the same presenter
    // object.
    this.provideAccountTwoPresenterProvider =
        ScopedProvider.create(
            AccountTwoModule_ProvideAccountTwoPresenterFactory.create(
                builder.accountTwoModule, accountTwoPresenterProvider));

    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            provideAccountTwoPresenterProvider);

    // Both fragment injectors only delegate, so all injection for either fragment type happens in
    // the BaseFragment injector, which sets the presenter.
    this.accountTwoFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    this.accountTwoFragment_MembersInjector =
        MembersInjectors.delegatingTo(accountTwoFragmentMembersInjector);
  }

  @Override
  public void inject(AccountTwoFragment_ fragment) {
    // The first call lazily builds model, repository, interactor and presenter through the scoped
    // providers; later calls reuse them.
    accountTwoFragment_MembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AccountTwoModule accountTwoModule;

    private Builder() {}

    /**
     * Falls back to a default module when none was set, so initialize never reads a null module.
     */
    public AccountTwoComponent build() {
      if (accountTwoModule == null) {
        this.accountTwoModule = new AccountTwoModule();
      }
      return new DaggerAccountTwoComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException rather than letting build substitute a
     * default; returns this for chaining.
     */
    public Builder accountTwoModule(AccountTwoModule accountTwoModule) {
      if (accountTwoModule == null) {
        throw new NullPointerException("accountTwoModule");
      }
      this.accountTwoModule = accountTwoModule;
      return this;
    }
  }
}
