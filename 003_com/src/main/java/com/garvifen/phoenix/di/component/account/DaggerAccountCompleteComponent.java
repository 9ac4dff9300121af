/*
 * Builds the object graph behind AccountCompleteActivity_ once per component instance, then fills
 * that activity's fields whenever inject is called. The Builder holds an AccountCompleteModule and
 * an OptionalModule and creates a default for either one left unset. The private constructor then
 * hands the Builder to initialize, which wires two parallel chains, account and optional. Each
 * chain runs model provider, repository injector and factory, scoped repository, interactor
 * injector and factory, then scoped interactor. Both interactors feed the presenter injector,
 * whose presenter is scoped and passed to the activity injector. Every inject call on the same
 * component shares the instances behind its scoped providers.
 */
package com.garvifen.phoenix.di.component.account;

import dagger.internal.ScopedProvider;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.garvifen.domain.api.account.impl.AccountApiImpl;
import com.garvifen.domain.api.account.impl.AccountApiFactory;
import com.garvifen.domain.api.account.impl.AccountApiMembersInjector;
import com.garvifen.domain.api.market.BannerApi;
import com.garvifen.domain.chart.BannerOptionalProvider;
import com.garvifen.domain.chart.BannerOptionalProvider_Factory;
import com.garvifen.domain.chart.BannerOptionalProvider_MembersInjector;
import com.garvifen.model.repository.account.AccountDataRepository;
import com.garvifen.model.repository.account.AccountRepositoryImpl_Factory;
import com.garvifen.model.repository.account.AccountRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.account.IAccountModel;
import com.garvifen.model.rest.model.market.IOptionalModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.account.AccountCompleteModule;
import com.garvifen.phoenix.di.module.account.AccountCompleteModule_ProvideAccountInteractorFactory;
import com.garvifen.phoenix.di.module.account.AccountCompleteModule_ProvideAccountOnePresenterFactory;
import com.garvifen.phoenix.di.module.account.AccountCompleteModule_ProvideAccountRepositoryFactory;
import com.garvifen.phoenix.di.module.account.AccountCompleteModule_ProvideAccounthModelFactory;
import com.garvifen.phoenix.di.module.market.OptionalModule;
import com.garvifen.phoenix.di.module.market.OptionalModule_ProvideOptionalInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalModule_ProvideOptionalModelFactory;
import com.garvifen.phoenix.di.module.market.OptionalModule_ProvideOptionalRepositoryFactory;
import com.garvifen.phoenix.mvp.view.profile.BannerView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.account.IAccountCompletePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountCompletePresenter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountCompletePresenter_Factory;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountCompletePresenter_MembersInjector;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.account.AccountCompleteActivity;
import com.garvifen.phoenix.views.activities.account.AccountCompleteActivity_;

public final class DaggerAccountCompleteComponent implements AccountCompleteComponent {
  /**
   * Scoped source of the account model and the root of the account chain; the repository members
   * injector draws its model from here.
   */
  private Provider<IAccountModel> provideAccounthModelProvider;

  private MembersInjector<AccountDataRepository>
      accountRepositoryImplMembersInjector;

  /**
   * Not wrapped in ScopedProvider, so it caches nothing itself; the repository is cached only by
   * provideAccountRepositoryProvider, which wraps this provider.
   */
  private Provider<AccountDataRepository> accountRepositoryImplProvider;

  private Provider<com.garvifen.domain.account.AccountService> provideAccountRepositoryProvider;

  private MembersInjector<AccountApiImpl>
      accountInteractorImplMembersInjector;

  private Provider<AccountApiImpl> accountInteractorImplProvider;

  private Provider<com.garvifen.domain.api.account.AccountApi> provideAccountInteractorProvider;

  private Provider<IOptionalModel> provideOptionalModelProvider;

  private MembersInjector<com.garvifen.model.market.OptionalPresenter2>
      optionalRepositoryImplMembersInjector;

  /**
   * Unscoped provider for the OptionalPresenter2 instances that back the optional repository slot;
   * caching happens one step later in provideOptionalRepositoryProvider.
   */
  private Provider<com.garvifen.model.market.OptionalPresenter2> optionalRepositoryImplProvider;

  private Provider<com.garvifen.domain.market.BannerService> provideOptionalRepositoryProvider;

  private MembersInjector<BannerOptionalProvider> optionalInteractorImplMembersInjector;

  private Provider<BannerOptionalProvider> optionalInteractorImplProvider;

  private Provider<BannerApi> provideOptionalInteractorProvider;

  /**
   * Base-presenter injector typed on BannerView; it receives only the router source and becomes
   * the first argument of the presenter injector.
   */
  private MembersInjector<BasePresenter<BannerView>>
      basePresenterMembersInjector;

  private MembersInjector<AccountCompletePresenter>
      accountCompletePresenterMembersInjector;

  private Provider<AccountCompletePresenter> accountCompletePresenterProvider;

  private Provider<IAccountCompletePreseneter> provideAccountOnePresenterProvider;

  /**
   * Base-activity injector; the two injectors declared after it delegate to it, so injecting an
   * AccountCompleteActivity_ runs exactly this injection.
   */
  private MembersInjector<BaseActivity<IAccountCompletePreseneter>>
      baseActivityMembersInjector;

  private MembersInjector<AccountCompleteActivity>
      accountCompleteActivityMembersInjector;

  private MembersInjector<AccountCompleteActivity_>
      accountCompleteActivity_MembersInjector;

  /**
   * The assert runs only when assertions are enabled; build always passes its own Builder, so
   * builder is non-null on that path.
   */
  private DaggerAccountCompleteComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for when the default module instances are enough, the same as calling
   * builder().build() with no setters.
   */
  public static AccountCompleteComponent create() {
    return builder().build();
  }

  /**
   * Fields are assigned in dependency order, because each create call reads fields already set
   * above it; moving a step earlier would hand a null provider or injector into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Every module-backed provide* provider is passed through ScopedProvider.a. The *_Factory and
    // *_MembersInjector objects are used as they are.
    this.provideAccounthModelProvider =
        ScopedProvider.create(
            AccountCompleteModule_ProvideAccounthModelFactory.create(
                builder.accountCompleteModule));

    // Gets its model from the scoped provider above, which returns the same IAccountModel on every
    // get within this component.
    this.accountRepositoryImplMembersInjector =
        AccountRepositoryImpl_MembersInjector.create(provideAccounthModelProvider);
    this.accountRepositoryImplProvider =
        AccountRepositoryImpl_Factory.create(accountRepositoryImplMembersInjector);

    // The module method receives the unscoped repository provider; the ScopedProvider wrapper
    // keeps the first AccountService it yields, so later gets do not consult the module again.
    this.provideAccountRepositoryProvider =
        ScopedProvider.create(
            AccountCompleteModule_ProvideAccountRepositoryFactory.create(
                builder.accountCompleteModule, accountRepositoryImplProvider));

    // The first argument is a no-op MembersInjector, which injects nothing when called; the only
    // real dependency supplied is the scoped AccountService.
    this.accountInteractorImplMembersInjector =
        AccountApiMembersInjector.create(
            MembersInjectors.noOp(), provideAccountRepositoryProvider);
    this.accountInteractorImplProvider = AccountApiFactory.create(accountInteractorImplMembersInjector);

    // Scoped AccountApi; the presenter injector below receives this provider, so the interactor is
    // built at most once per component.
    this.provideAccountInteractorProvider =
        ScopedProvider.create(
            AccountCompleteModule_ProvideAccountInteractorFactory.create(
                builder.accountCompleteModule, accountInteractorImplProvider));

    // The optional chain starts from the OptionalModule held by the Builder, independent of the
    // account module.
    this.provideOptionalModelProvider =
        ScopedProvider.create(
            OptionalModule_ProvideOptionalModelFactory.create(
                builder.optionalModule));

    // Unlike the account chain, the optional repository uses OptionalPresenterMembersInjector and
    // OptionalPresenterProvider2 from com.garvifen.model.market. It does not use the *_Factory and
    // *_MembersInjector classes.
    this.optionalRepositoryImplMembersInjector =
        com.garvifen.model.market.OptionalPresenterMembersInjector.create(
            provideOptionalModelProvider);
    // Unscoped like its account counterpart; the only caching on this path is the ScopedProvider
    // in the next step.
    this.optionalRepositoryImplProvider =
        com.garvifen.model.market.OptionalPresenterProvider2.create(
            optionalRepositoryImplMembersInjector);

    this.provideOptionalRepositoryProvider =
        ScopedProvider.create(
            OptionalModule_ProvideOptionalRepositoryFactory.create(
                builder.optionalModule, optionalRepositoryImplProvider));

    // No-op first argument again, so only the scoped BannerService is supplied to
    // BannerOptionalProvider.
    this.optionalInteractorImplMembersInjector =
        BannerOptionalProvider_MembersInjector.create(
            MembersInjectors.noOp(), provideOptionalRepositoryProvider);
    this.optionalInteractorImplProvider = BannerOptionalProvider_Factory.create(optionalInteractorImplMembersInjector);

    // Scoped BannerApi that closes the optional chain; it is one of the two interactors handed to
    // the presenter injector.
    this.provideOptionalInteractorProvider =
        ScopedProvider.create(
            OptionalModule_ProvideOptionalInteractorFactory.create(
                builder.optionalModule, optionalInteractorImplProvider));

    // RouterFactory.create() is passed straight in, without the ScopedProvider wrapper the
    // module-backed providers get.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(RouterFactory.create());

    // Needs the base-presenter injector and both scoped interactors, so the account and optional
    // chains must both be initialized before this line.
    this.accountCompletePresenterMembersInjector =
        AccountCompletePresenter_MembersInjector.create(
            basePresenterMembersInjector,
            provideAccountInteractorProvider,
            provideOptionalInteractorProvider);

    this.accountCompletePresenterProvider =
        AccountCompletePresenter_Factory.create(accountCompletePresenterMembersInjector);

    // The presenter reaches the activity only through this scoped module provider, so every time
    // the activity injector asks for it within one component it gets the same
    // IAccountCompletePreseneter.
    this.provideAccountOnePresenterProvider =
        ScopedProvider.create(
            AccountCompleteModule_ProvideAccountOnePresenterFactory.create(
                builder.accountCompleteModule, accountCompletePresenterProvider));

    // The no-op first argument means no further supertype injection runs; only the scoped
    // presenter source is supplied.
    this.baseActivityMembersInjector =
        ActivityMembersInjector.create(
            MembersInjectors.noOp(),
            provideAccountOnePresenterProvider);

    // delegatingTo returns an injector that does what baseActivityMembersInjector does, so
    // AccountCompleteActivity gets no injection beyond the base activity's.
    this.accountCompleteActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);

    // This is the injector inject() calls; through the two delegations it ends up running the
    // base-activity injection.
    this.accountCompleteActivity_MembersInjector =
        MembersInjectors.delegatingTo(accountCompleteActivityMembersInjector);
  }

  /**
   * Fills activity_ through the delegating chain; a second call on the same component reuses the
   * same scoped presenter and interactors.
   */
  @Override
  public void inject(AccountCompleteActivity_ activity_) {
    accountCompleteActivity_MembersInjector.injectMembers(activity_);
  }

  /**
   * Setters reject null at once with a NullPointerException naming the module, and build
   * substitutes default-constructed modules for any left unset.
   */
  public static final class Builder {
    private AccountCompleteModule accountCompleteModule;

    private OptionalModule optionalModule;

    private Builder() {
    }

    /**
     * Defaults are filled in here, so a module passed to a setter always wins; calling build twice
     * yields two separate components that share the same module objects.
     */
    public AccountCompleteComponent build() {
      if (accountCompleteModule == null) {
        this.accountCompleteModule = new AccountCompleteModule();
      }
      if (optionalModule == null) {
        this.optionalModule = new OptionalModule();
      }
      return new DaggerAccountCompleteComponent(this);
    }

    /**
     * Refusing null here means a caller passing null fails immediately instead of silently getting
     * a fresh AccountCompleteModule.
     */
    public Builder accountCompleteModule(AccountCompleteModule accountCompleteModule) {
      if (accountCompleteModule == null) {
        throw new NullPointerException("accountCompleteModule");
      }
      this.accountCompleteModule = accountCompleteModule;
      return this;
    }

    /**
     * Same null rule as accountCompleteModule; an unset OptionalModule is defaulted in build.
     */
    public Builder optionalModule(OptionalModule optionalModule) {
      if (optionalModule == null) {
        throw new NullPointerException("optionalModule");
      }
      this.optionalModule = optionalModule;
      return this;
    }
  }
}
