/*
 * Builds the object graph behind AccountFiveFragment_ and fills that fragment's fields on inject.
 * The Builder holds one AccountFiveModule and creates a default when none is set. initialize wires
 * the account chain from a scoped model through the repository and a scoped AccountService, then
 * the interactor and a scoped AccountApi. The chain ends with a scoped presenter handed to a
 * fragment injector. Unlike the activity graphs, the last step uses FragmentMembersInjector, and
 * the scoped providers make every inject on one component share the same presenter.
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
import com.garvifen.phoenix.di.module.account.AccountFiveModule;
import com.garvifen.phoenix.di.module.account.AccountFiveModule_ProvideAccountInteractorFactory;
import com.garvifen.phoenix.di.module.account.AccountFiveModule_ProvideAccountPresenterFactory;
import com.garvifen.phoenix.di.module.account.AccountFiveModule_ProvideAccountRepositoryFactory;
import com.garvifen.phoenix.di.module.account.AccountFiveModule_ProvideAccounthModelFactory;
import com.garvifen.phoenix.mvp.view.profile.AccountInfoView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.account.IAccountFivePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountFivePresenter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountFivePresenter_Factory;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountFivePresenter_MembersInjector;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.account.AccountFiveFragment;
import com.garvifen.phoenix.views.fragments.account.AccountFiveFragment_;
import com.garvifen.phoenix.views.fragments.FragmentMembersInjector;

public final class DaggerAccountFiveComponent implements AccountFiveComponent {
  /**
   * Scoped IAccountModel source that the repository members injector draws on.
   */
  private Provider<IAccountModel> provideAccounthModelProvider;

  private MembersInjector<AccountDataRepository>
      accountRepositoryImplMembersInjector;

  /**
   * Unscoped repository provider; caching is left to provideAccountRepositoryProvider.
   */
  private Provider<AccountDataRepository> accountRepositoryImplProvider;

  private Provider<com.garvifen.domain.account.AccountService> provideAccountRepositoryProvider;

  private MembersInjector<AccountApiImpl>
      accountInteractorImplMembersInjector;

  private Provider<AccountApiImpl> accountInteractorImplProvider;

  private Provider<com.garvifen.domain.api.account.AccountApi> provideAccountInteractorProvider;

  /**
   * Base-presenter injector typed on AccountInfoView; its only input is the router source.
   */
  private MembersInjector<BasePresenter<AccountInfoView>>
      basePresenterMembersInjector;

  private MembersInjector<AccountFivePresenter>
      accountFivePresenterMembersInjector;

  private Provider<AccountFivePresenter> accountFivePresenterProvider;

  private Provider<IAccountFivePreseneter> provideAccountPresenterProvider;

  /**
   * Base-fragment injector, the one real injector at the end of the delegation chain.
   */
  private MembersInjector<BaseFragment<IAccountFivePreseneter>>
      baseFragmentMembersInjector;

  private MembersInjector<AccountFiveFragment>
      accountFiveFragmentMembersInjector;

  private MembersInjector<AccountFiveFragment_>
      accountFiveFragment_MembersInjector;

  /**
   * The assert only fires with assertions enabled; build never passes null.
   */
  private DaggerAccountFiveComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() without setters, so a default AccountFiveModule is created.
   */
  public static AccountFiveComponent create() {
    return builder().build();
  }

  /**
   * The order below is required: every create call consumes fields assigned earlier, and a
   * reordered step would receive null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Every module-backed provide* provider is passed through ScopedProvider.a. The *_Factory and
    // *_MembersInjector objects are used as they are.
    this.provideAccounthModelProvider =
        ScopedProvider.create(
            AccountFiveModule_ProvideAccounthModelFactory.create(
                builder.accountFiveModule));

    this.accountRepositoryImplMembersInjector =
        AccountRepositoryImpl_MembersInjector.create(provideAccounthModelProvider);

    this.accountRepositoryImplProvider = AccountRepositoryImpl_Factory.create(accountRepositoryImplMembersInjector);

    // ScopedProvider keeps the first AccountService, so the module provision and repository
    // construction happen once per component.
    this.provideAccountRepositoryProvider =
        ScopedProvider.create(
            AccountFiveModule_ProvideAccountRepositoryFactory.create(
                builder.accountFiveModule, accountRepositoryImplProvider));

    // The no-op first argument injects nothing; the scoped AccountService is the real dependency.
    this.accountInteractorImplMembersInjector =
        AccountApiMembersInjector.create(
            MembersInjectors.noOp(), provideAccountRepositoryProvider);

    this.accountInteractorImplProvider = AccountApiFactory.create(accountInteractorImplMembersInjector);

    // Scoped AccountApi that the presenter injector receives, so one interactor serves this
    // component.
    this.provideAccountInteractorProvider =
        ScopedProvider.create(
            AccountFiveModule_ProvideAccountInteractorFactory.create(
                builder.accountFiveModule, accountInteractorImplProvider));

    // The router source goes in unwrapped, unlike the module-backed providers.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(RouterFactory.create());

    // The presenter injector takes the base-presenter injector and the account interactor; there
    // is no optional chain in this graph.
    this.accountFivePresenterMembersInjector =
        AccountFivePresenter_MembersInjector.create(
            basePresenterMembersInjector, provideAccountInteractorProvider);

    this.accountFivePresenterProvider =
        AccountFivePresenter_Factory.create(accountFivePresenterMembersInjector);

    // Presenter provider from the module, scoped, so every fragment injected by one component gets
    // the same IAccountFivePreseneter.
    this.provideAccountPresenterProvider =
        ScopedProvider.create(
            AccountFiveModule_ProvideAccountPresenterFactory.create(
                builder.accountFiveModule, accountFivePresenterProvider));

    // FragmentMembersInjector with a no-op supertype injector; only the presenter source is
    // supplied.
    this.baseFragmentMembersInjector =
        FragmentMembersInjector.create(
            MembersInjectors.noOp(),
            provideAccountPresenterProvider);

    // delegatingTo gives AccountFiveFragment exactly the base-fragment injection.
    this.accountFiveFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    // The injector inject() uses; after two delegations it runs the base-fragment injection.
    this.accountFiveFragment_MembersInjector =
        MembersInjectors.delegatingTo(accountFiveFragmentMembersInjector);
  }

  /**
   * Injects fragment_ through the delegating chain; repeated calls on one component reuse the
   * scoped presenter.
   */
  @Override
  public void inject(AccountFiveFragment_ fragment_) {
    accountFiveFragment_MembersInjector.injectMembers(fragment_);
  }

  public static final class Builder {
    private AccountFiveModule accountFiveModule;

    private Builder() {
    }

    /**
     * The default module is created only if none was set; a second build reuses the same module
     * object for a separate component.
     */
    public AccountFiveComponent build() {
      if (accountFiveModule == null) {
        this.accountFiveModule = new AccountFiveModule();
      }
      return new DaggerAccountFiveComponent(this);
    }

    /**
     * A null module fails here with a NullPointerException naming the field, instead of being
     * replaced by a default.
     */
    public Builder accountFiveModule(AccountFiveModule accountFiveModule) {
      if (accountFiveModule == null) {
        throw new NullPointerException("accountFiveModule");
      }
      this.accountFiveModule = accountFiveModule;
      return this;
    }
  }
}
