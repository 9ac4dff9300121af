/*
 * Builds a dependency graph that gives SearchActivity_ instances a search presenter fed by four
 * interactors. The private initialize method builds four independent chains: search, optional
 * control, stock hot and optional db. Each chain runs repository to interactor, and three of them
 * start from a module-provided model. The chains join in the presenter members injector, whose
 * presenter is then scoped and handed to the activity injector. The Builder ensures every module
 * slot is filled before initialize reads it. Each module-backed step is wrapped in a
 * ScopedProvider, so one component reuses a single instance per binding.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import com.garvifen.domain.interactor.market.ControlInteractor;
import com.garvifen.domain.interactor.market.OptionalDbInteractor;
import com.garvifen.domain.interactor.market.SearchInteractor;
import com.garvifen.domain.interactor.market.StockHotInteractor;
import com.garvifen.domain.interactor.market.impl.OptionalControlInteractorImpl;
import com.garvifen.domain.interactor.market.impl.OptionalControlInteractorImpl_Factory;
import com.garvifen.domain.interactor.market.impl.OptionalControlInteractorImpl_MembersInjector;
import com.garvifen.domain.interactor.market.impl.OptionalDbInteractorImpl;
import com.garvifen.domain.interactor.market.impl.OptionalDbInteractorImplFactory;
import com.garvifen.domain.interactor.market.impl.OptionalDbInteractorImplMembersInjector;
import com.garvifen.domain.interactor.market.impl.SearchInteractorImpl;
import com.garvifen.domain.interactor.market.impl.SearchInteractorImplFactory;
import com.garvifen.domain.interactor.market.impl.SearchInteractorImplMembersInjector;
import com.garvifen.domain.interactor.market.impl.StockHotInteractorImpl;
import com.garvifen.domain.interactor.market.impl.StockHotInteractorImplFactory;
import com.garvifen.domain.interactor.market.impl.StockHotInteractorImplMembersInjector;
import com.garvifen.domain.repository.market.OptionalControlRepository;
import com.garvifen.domain.repository.market.OptionalDbRepository;
import com.garvifen.domain.repository.market.SearchRepository;
import com.garvifen.domain.repository.market.StockHotRepository;
import com.garvifen.model.repository.market.OptionalControlRepositoryImpl;
import com.garvifen.model.repository.market.OptionalControlRepositoryImpl_Factory;
import com.garvifen.model.repository.market.OptionalControlRepositoryImpl_MembersInjector;
import com.garvifen.model.repository.market.OptionalDbRepositoryImpl_Factory;
import com.garvifen.model.repository.market.SearchRepositoryImpl;
import com.garvifen.model.repository.market.SearchRepositoryImpl_Factory;
import com.garvifen.model.repository.market.SearchRepositoryImpl_MembersInjector;
import com.garvifen.model.repository.market.StockHotRepositoryImpl;
import com.garvifen.model.repository.market.StockHotRepositoryImpl_Factory;
import com.garvifen.model.repository.market.StockHotRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.market.IOptionalControlModel;
import com.garvifen.model.rest.model.market.ISearchModel;
import com.garvifen.model.rest.model.market.IStockHotModel;
import com.garvifen.phoenix.inject.PresenterDependencies;
import com.garvifen.phoenix.di.module.market.OptionalControlModule;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlModelFactory;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlRepositoryFactory;
import com.garvifen.phoenix.di.module.market.OptionalDbModule;
import com.garvifen.phoenix.di.module.market.OptionalDbModule_ProvideOptionalInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalDbModule_ProvideOptionalRepositoryFactory;
import com.garvifen.phoenix.di.module.market.SearchModule;
import com.garvifen.phoenix.di.module.market.SearchModule_ProvideSearchInteractorFactory;
import com.garvifen.phoenix.di.module.market.SearchModule_ProvideSearchModelFactory;
import com.garvifen.phoenix.di.module.market.SearchModule_ProvideSearchPresenterFactory;
import com.garvifen.phoenix.di.module.market.SearchModule_ProvideSearchRepositoryFactory;
import com.garvifen.phoenix.di.module.market.StockHotModule;
import com.garvifen.phoenix.di.module.market.StockHotModule_ProvideStockHotInteractorFactory;
import com.garvifen.phoenix.di.module.market.StockHotModule_ProvideStockHotModelFactory;
import com.garvifen.phoenix.di.module.market.StockHotModule_ProvideStockHotRepositoryFactory;
import com.garvifen.phoenix.mvp.view.search.SearchView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.market.ISearchPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.SearchPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.market.impl.SearchPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.market.impl.SearchPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.market.SearchActivity;
import com.garvifen.phoenix.views.activities.market.SearchActivity_;

public final class DaggerSearchComponent implements SearchComponent {
  /**
   * Search chain: model, repository and interactor bindings, all read from searchModule.
   */
  private Provider<ISearchModel> provideSearchModelProvider;
  private MembersInjector<SearchRepositoryImpl> searchRepositoryImplMembersInjector;
  private Provider<SearchRepositoryImpl> searchRepositoryImplProvider;
  private Provider<SearchRepository> provideSearchRepositoryProvider;
  private MembersInjector<SearchInteractorImpl> searchInteractorImplMembersInjector;
  private Provider<SearchInteractorImpl> searchInteractorImplProvider;
  private Provider<SearchInteractor> provideSearchInteractorProvider;
  /**
   * Optional control chain, built the same way as the search chain but from optionalControlModule;
   * its interactor is exposed as ControlInteractor.
   */
  private Provider<IOptionalControlModel> provideOptionalControlModelProvider;
  private MembersInjector<OptionalControlRepositoryImpl>
      optionalControlRepositoryImplMembersInjector;
  private Provider<OptionalControlRepositoryImpl> optionalControlRepositoryImplProvider;
  private Provider<OptionalControlRepository> provideOptionalControlRepositoryProvider;
  private MembersInjector<OptionalControlInteractorImpl>
      optionalControlInteractorImplMembersInjector;
  private Provider<OptionalControlInteractorImpl> optionalControlInteractorImplProvider;
  private Provider<ControlInteractor> provideOptionalControlInteractorProvider;
  /**
   * Stock hot chain, read from stockHotModule.
   */
  private Provider<IStockHotModel> provideStockHotModelProvider;
  private MembersInjector<StockHotRepositoryImpl> stockHotRepositoryImplMembersInjector;
  private Provider<StockHotRepositoryImpl> stockHotRepositoryImplProvider;
  private Provider<StockHotRepository> provideStockHotRepositoryProvider;
  private MembersInjector<StockHotInteractorImpl> stockHotInteractorImplMembersInjector;
  private Provider<StockHotInteractorImpl> stockHotInteractorImplProvider;
  private Provider<StockHotInteractor> provideStockHotInteractorProvider;
  /**
   * Optional db chain; it has no model field, because its repository comes from a factory created
   * with no arguments.
   */
  private Provider<OptionalDbRepository> provideOptionalRepositoryProvider;
  private MembersInjector<OptionalDbInteractorImpl> optionalDbInteractorImplMembersInjector;
  private Provider<OptionalDbInteractorImpl> optionalDbInteractorImplProvider;
  private Provider<OptionalDbInteractor> provideOptionalInteractorProvider;
  /**
   * Presenter and activity stage; only searchActivity_MembersInjector is read outside initialize.
   */
  private MembersInjector<BasePresenter<SearchView>> basePresenterMembersInjector;
  private MembersInjector<SearchPresenterImpl> searchPresenterImplMembersInjector;
  private Provider<SearchPresenterImpl> searchPresenterImplProvider;
  private Provider<ISearchPresenter> provideSearchPresenterProvider;
  private MembersInjector<BaseActivity<ISearchPresenter>> baseActivityMembersInjector;
  private MembersInjector<SearchActivity> searchActivityMembersInjector;
  private MembersInjector<SearchActivity_> searchActivity_MembersInjector;

  /**
   * Reachable only through Builder.build, which fills every module slot before calling it.
   */
  private DaggerSearchComponent(Builder builder) {
    // Enforced only when assertions are enabled; otherwise a null builder fails at its first
    // module read in initialize.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to a builder with no modules set, so all four default modules are constructed.
   */
  public static SearchComponent create() {
    return builder().build();
  }

  /**
   * Each step reads fields assigned above it, and create captures their values at call time, so a
   * step moved above its inputs would capture null. Each of the four chains reads only its own
   * fields and module, so they can be reordered as whole blocks as long as all of them come before
   * the presenter step.
   */
  private void initialize(final Builder builder) {
    // Read only by the presenter members injector, so all that matters is that it comes before
    // that step.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(PresenterDependencies.dependencies());

    // The scoped wrapper calls the search module factory once and returns that model on every
    // later get for this component.
    this.provideSearchModelProvider =
        ScopedProvider.create(SearchModule_ProvideSearchModelFactory.create(builder.searchModule));

    this.searchRepositoryImplMembersInjector =
        SearchRepositoryImpl_MembersInjector.create(provideSearchModelProvider);

    // Not scoped itself; caching happens one step below, where the module method is wrapped.
    this.searchRepositoryImplProvider =
        SearchRepositoryImpl_Factory.create(searchRepositoryImplMembersInjector);

    // The module method receives the unscoped repository provider, and the ScopedProvider keeps
    // its first result for the life of the component.
    this.provideSearchRepositoryProvider =
        ScopedProvider.create(SearchModule_ProvideSearchRepositoryFactory.create(
            builder.searchModule, searchRepositoryImplProvider));

    // The no-op supertype injector adds nothing, so the scoped search repository provider is the
    // only dependency given to search interactors.
    this.searchInteractorImplMembersInjector =
        SearchInteractorImplMembersInjector.create(
            MembersInjectors.<SearchInteractorImpl>noOp(), provideSearchRepositoryProvider);

    this.searchInteractorImplProvider =
        SearchInteractorImplFactory.create(searchInteractorImplMembersInjector);

    // The search interactor that the presenter injector receives, cached once per component.
    this.provideSearchInteractorProvider =
        ScopedProvider.create(SearchModule_ProvideSearchInteractorFactory.create(
            builder.searchModule, searchInteractorImplProvider));

    // Same model step as the search chain, but reading optionalControlModule.
    this.provideOptionalControlModelProvider =
        ScopedProvider.create(OptionalControlModule_ProvideOptionalControlModelFactory.create(
            builder.optionalControlModule));

    this.optionalControlRepositoryImplMembersInjector =
        OptionalControlRepositoryImpl_MembersInjector.create(provideOptionalControlModelProvider);

    this.optionalControlRepositoryImplProvider =
        OptionalControlRepositoryImpl_Factory.create(optionalControlRepositoryImplMembersInjector);

    this.provideOptionalControlRepositoryProvider =
        ScopedProvider.create(OptionalControlModule_ProvideOptionalControlRepositoryFactory.create(
            builder.optionalControlModule, optionalControlRepositoryImplProvider));

    // Optional control interactors get the scoped optional control repository provider and nothing
    // for their supertype.
    this.optionalControlInteractorImplMembersInjector =
        OptionalControlInteractorImpl_MembersInjector.create(
            MembersInjectors.<OptionalControlInteractorImpl>noOp(),
            provideOptionalControlRepositoryProvider);

    this.optionalControlInteractorImplProvider =
        OptionalControlInteractorImpl_Factory.create(optionalControlInteractorImplMembersInjector);

    this.provideOptionalControlInteractorProvider =
        ScopedProvider.create(OptionalControlModule_ProvideOptionalControlInteractorFactory.create(
            builder.optionalControlModule, optionalControlInteractorImplProvider));

    // Stock hot chain, built with the same model, repository and interactor steps from
    // stockHotModule.
    this.provideStockHotModelProvider =
        ScopedProvider.create(StockHotModule_ProvideStockHotModelFactory.create(
            builder.stockHotModule));

    this.stockHotRepositoryImplMembersInjector =
        StockHotRepositoryImpl_MembersInjector.create(provideStockHotModelProvider);

    this.stockHotRepositoryImplProvider =
        StockHotRepositoryImpl_Factory.create(stockHotRepositoryImplMembersInjector);

    this.provideStockHotRepositoryProvider =
        ScopedProvider.create(StockHotModule_ProvideStockHotRepositoryFactory.create(
            builder.stockHotModule, stockHotRepositoryImplProvider));

    this.stockHotInteractorImplMembersInjector =
        StockHotInteractorImplMembersInjector.create(
            MembersInjectors.<StockHotInteractorImpl>noOp(), provideStockHotRepositoryProvider);

    this.stockHotInteractorImplProvider =
        StockHotInteractorImplFactory.create(stockHotInteractorImplMembersInjector);

    this.provideStockHotInteractorProvider =
        ScopedProvider.create(StockHotModule_ProvideStockHotInteractorFactory.create(
            builder.stockHotModule, stockHotInteractorImplProvider));

    // Unlike the other repositories, this one gets no model and no members injector. The module
    // method receives a factory created with no arguments, and the scoped wrapper keeps its first
    // result.
    this.provideOptionalRepositoryProvider =
        ScopedProvider.create(OptionalDbModule_ProvideOptionalRepositoryFactory.create(
            builder.optionalDbModule, OptionalDbRepositoryImpl_Factory.create()));

    // Optional db interactors get the scoped repository provider above and a no-op supertype
    // injector.
    this.optionalDbInteractorImplMembersInjector =
        OptionalDbInteractorImplMembersInjector.create(
            MembersInjectors.<OptionalDbInteractorImpl>noOp(), provideOptionalRepositoryProvider);

    this.optionalDbInteractorImplProvider =
        OptionalDbInteractorImplFactory.create(optionalDbInteractorImplMembersInjector);

    this.provideOptionalInteractorProvider =
        ScopedProvider.create(OptionalDbModule_ProvideOptionalInteractorFactory.create(
            builder.optionalDbModule, optionalDbInteractorImplProvider));

    // Argument order follows the injector's create parameters: the base presenter injector first,
    // then the search, optional control, stock hot and optional db interactor providers. All four
    // providers are scoped, so any interactor the presenter obtains through one component is that
    // component's single cached instance.
    this.searchPresenterImplMembersInjector =
        SearchPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector,
            provideSearchInteractorProvider,
            provideOptionalControlInteractorProvider,
            provideStockHotInteractorProvider,
            provideOptionalInteractorProvider);

    // Not scoped itself; the ScopedProvider built just below is what caches a single presenter.
    this.searchPresenterImplProvider =
        SearchPresenterImpl_Factory.create(searchPresenterImplMembersInjector);

    // This is the presenter binding that the activity injector reads; every other chain exists
    // only to feed it.
    this.provideSearchPresenterProvider =
        ScopedProvider.create(SearchModule_ProvideSearchPresenterFactory.create(
            builder.searchModule, searchPresenterImplProvider));

    // The base activity injector is given the scoped presenter provider, so any presenter it
    // obtains through one component is the same cached object.
    this.baseActivityMembersInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<ISearchPresenter>>noOp(),
            provideSearchPresenterProvider);

    // SearchActivity and SearchActivity_ add no bindings of their own, so both reuse the base
    // activity injector through delegation.
    this.searchActivityMembersInjector =
        MembersInjectors.<SearchActivity>delegatingTo(
            baseActivityMembersInjector);

    this.searchActivity_MembersInjector =
        MembersInjectors.<SearchActivity_>delegatingTo(searchActivityMembersInjector);
  }

  @Override
  public void inject(SearchActivity_ activity) {
    // The call passes through two delegations and reaches the base activity injector, which holds
    // the scoped presenter provider.
    searchActivity_MembersInjector.injectMembers(activity);
  }

  /**
   * Holds caller-supplied modules; any slot left unset gets a default in build.
   */
  public static final class Builder {
    private SearchModule searchModule;
    private StockHotModule stockHotModule;
    private OptionalControlModule optionalControlModule;
    private OptionalDbModule optionalDbModule;

    private Builder() {}

    /**
     * Each slot is defaulted separately, so a caller may override any subset of the four modules.
     */
    public SearchComponent build() {
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (stockHotModule == null) {
        this.stockHotModule = new StockHotModule();
      }
      if (optionalControlModule == null) {
        this.optionalControlModule = new OptionalControlModule();
      }
      if (optionalDbModule == null) {
        this.optionalDbModule = new OptionalDbModule();
      }
      // All four slots are non-null at this point, which initialize relies on.
      return new DaggerSearchComponent(this);
    }

    /**
     * Null is rejected immediately, with the parameter name as the message, instead of being left
     * for build to replace with a default.
     */
    public Builder searchModule(SearchModule searchModule) {
      if (searchModule == null) {
        throw new NullPointerException("searchModule");
      }
      this.searchModule = searchModule;
      return this;
    }

    /**
     * Same null rule; this module is read by the stock hot model, repository and interactor steps.
     */
    public Builder stockHotModule(StockHotModule stockHotModule) {
      if (stockHotModule == null) {
        throw new NullPointerException("stockHotModule");
      }
      this.stockHotModule = stockHotModule;
      return this;
    }

    /**
     * Same null rule; this module is read by the optional control model, repository and interactor
     * steps.
     */
    public Builder optionalControlModule(OptionalControlModule optionalControlModule) {
      if (optionalControlModule == null) {
        throw new NullPointerException("optionalControlModule");
      }
      this.optionalControlModule = optionalControlModule;
      return this;
    }

    /**
     * Same null rule; this module is read only by the optional db repository and interactor steps,
     * because that chain has no model step.
     */
    public Builder optionalDbModule(OptionalDbModule optionalDbModule) {
      if (optionalDbModule == null) {
        throw new NullPointerException("optionalDbModule");
      }
      this.optionalDbModule = optionalDbModule;
      return this;
    }
  }
}
