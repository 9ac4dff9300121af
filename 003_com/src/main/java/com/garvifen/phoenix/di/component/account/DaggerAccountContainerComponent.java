/*
 * Builds the object graph behind AccountContainerActivity_ and fills that activity's fields on
 * inject. The Builder involves only an AccountContainerModule and creates a default one when it is
 * unset. initialize wires a single account chain: scoped model, then repository injector and
 * factory, scoped AccountService, interactor injector and factory, and scoped AccountApi. The
 * chain ends with the presenter injector, the scoped presenter and the activity injector. Scoped
 * providers keep their first instance, so one component hands the same presenter and dependencies
 * to every inject call.
 */
package com.garvifen.phoenix.di.component.account;

import dagger.internal.ScopedProvider;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.garvifen.domain.api.account.impl.AccountApiImpl;
import com.garvifen.domain.api.account.impl.AccountApiFactory;
import com.garvifen.domain.api.account.impl.AccountApiMembersInjector;
import com.garvifen.model.repository.account.AccountDataRepository;
import com.garvifen.model.repository.account.AccountRepositoryImpl_Factory;
import com.garvifen.model.repository.account.AccountRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.account.IAccountModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.account.AccountContainerModule;
import com.garvifen.phoenix.di.module.account.AccountContainerModule_ProvideAccountInteractorFactory;
import com.garvifen.phoenix.di.module.account.AccountContainerModule_ProvideAccountOnePresenterFactory;
import com.garvifen.phoenix.di.module.account.AccountContainerModule_ProvideAccountRepositoryFactory;
import com.garvifen.phoenix.di.module.account.AccountContainerModule_ProvideAccounthModelFactory;
import com.garvifen.phoenix.mvp.view.profile.ProfileView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.account.IAccountContainerPreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountContainerPresenter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountContainerPresenter_Factory;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountContainerPresenter_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity_;

public final class DaggerAccountContainerComponent implements AccountContainerComponent {
  /**
   * Scoped root of the chain; the repository members injector draws its IAccountModel from here.
   */
  private Provider<IAccountModel> provideAccounthModelProvider;

  private MembersInjector<AccountDataRepository>
      accountRepositoryImplMembersInjector;

  /**
   * Unscoped, so each get may yield a new repository; the scoped provider below keeps only the
   * first one.
   */
  private Provider<AccountDataRepository> accountRepositoryImplProvider;

  private Provider<com.garvifen.domain.account.AccountService> provideAccountRepositoryProvider;

  private MembersInjector<AccountApiImpl>
      accountInteractorImplMembersInjector;

  private Provider<AccountApiImpl> accountInteractorImplProvider;

  private Provider<com.garvifen.domain.api.account.AccountApi> provideAccountInteractorProvider;


  /**
   * Base-presenter injector typed on ProfileView; it receives only the router source.
   */
  private MembersInjector<BasePresenter<ProfileView>>
      basePresenterMembersInjector;

  private MembersInjector<AccountContainerPresenter>
      accountContainerPresenterMembersInjector;

  private Provider<AccountContainerPresenter> accountContainerPresenterProvider;

  private Provider<IAccountContainerPreseneter> provideAccountOnePresenterProvider;

  /**
   * Base-activity injector that both later activity injectors delegate to.
   */
  private MembersInjector<BaseActivity<IAccountContainerPreseneter>>
      baseActivityMembersInjector;

  private MembersInjector<AccountContainerActivity>
      accountContainerActivityMembersInjector;

  private MembersInjector<AccountContainerActivity_>
      accountContainerActivity_MembersInjector;

  /**
   * The assert runs only when assertions are enabled; the sole caller, build, always passes a
   * non-null Builder.
   */
  private DaggerAccountContainerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build() with no setter called, so the default AccountContainerModule
   * is used.
   */
  public static AccountContainerComponent create() {
    return builder().build();
  }

  /**
   * Each assignment reads fields set before it, so the order is fixed: placing a step ahead of its
   * inputs would pass null into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Every module-backed provide* provider is passed through ScopedProvider.a. The *_Factory and
    // *_MembersInjector objects are used as they are.
    this.provideAccounthModelProvider =
        ScopedProvider.create(
            AccountContainerModule_ProvideAccounthModelFactory.create(
                builder.accountContainerModule));

    this.accountRepositoryImplMembersInjector =
        AccountRepositoryImpl_MembersInjector.create(provideAccounthModelProvider);

    this.accountRepositoryImplProvider = AccountRepositoryImpl_Factory.create(accountRepositoryImplMembersInjector);

    // Wrapping in ScopedProvider means the module's repository provision runs through once per
    // component and its result is reused.
    this.provideAccountRepositoryProvider =
        ScopedProvider.create(
            AccountContainerModule_ProvideAccountRepositoryFactory.create(
                builder.accountContainerModule, accountRepositoryImplProvider));

    // The no-op first argument injects nothing; the scoped AccountService is the only real input.
    this.accountInteractorImplMembersInjector =
        AccountApiMembersInjector.create(
            MembersInjectors.noOp(), provideAccountRepositoryProvider);
    this.accountInteractorImplProvider = AccountApiFactory.create(accountInteractorImplMembersInjector);

    // Scoped AccountApi handed to the presenter injector, so the presenter always sees the same
    // interactor within this component.
    this.provideAccountInteractorProvider =
        ScopedProvider.create(
            AccountContainerModule_ProvideAccountInteractorFactory.create(
                builder.accountContainerModule, accountInteractorImplProvider));


    // The router source is passed directly, with no ScopedProvider around it.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(RouterFactory.create());


    // Unlike the complete-account graph there is no optional chain here, so the presenter injector
    // gets just the base injector and the account interactor.
    this.accountContainerPresenterMembersInjector =
        AccountContainerPresenter_MembersInjector.create(
                basePresenterMembersInjector,
                provideAccountInteractorProvider);

    this.accountContainerPresenterProvider =
        AccountContainerPresenter_Factory.create(accountContainerPresenterMembersInjector);

    // Scoped presenter provider; every request within one component returns the same
    // IAccountContainerPreseneter.
    this.provideAccountOnePresenterProvider =
        ScopedProvider.create(
            AccountContainerModule_ProvideAccountOnePresenterFactory.create(
                builder.accountContainerModule, accountContainerPresenterProvider));

    // The no-op argument stops supertype injection; only the presenter source is supplied.
    this.baseActivityMembersInjector =
        com.garvifen.phoenix.views.activities.ActivityMembersInjector.create(
            MembersInjectors.noOp(),
            provideAccountOnePresenterProvider);

    // delegatingTo makes the subclass injector do exactly what the base-activity injector does.
    this.accountContainerActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);

    // The outermost injector, the one inject() uses; through two delegations it runs the
    // base-activity injection.
    this.accountContainerActivity_MembersInjector =
        MembersInjectors.delegatingTo(accountContainerActivityMembersInjector);
  }

  /**
   * Injection cost is only the delegating call; all providers were built in the constructor.
   */
  @Override
  public void inject(AccountContainerActivity_ activity_) {
    accountContainerActivity_MembersInjector.injectMembers(activity_);
  }

  public static final class Builder {
    private AccountContainerModule accountContainerModule;


    private Builder() {
    }

    /**
     * A module given through the setter is kept; only a missing one is replaced by a default.
     * Building twice gives two components over the same module object.
     */
    public AccountContainerComponent build() {
      if (accountContainerModule == null) {
        this.accountContainerModule = new AccountContainerModule();
      }

      return new DaggerAccountContainerComponent(this);
    }

    /**
     * Null is rejected up front rather than replaced by a default, so a bad argument surfaces at
     * this call.
     */
    public Builder accountContainerModule(AccountContainerModule accountContainerModule) {
      if (accountContainerModule == null) {
        throw new NullPointerException("accountContainerModule");
      }
      this.accountContainerModule = accountContainerModule;
      return this;
    }

  }
}
