/*
 * Builds the object graph for OptionalActivity_ and injects it. The Builder gathers
 * OptionalModule, OptionalControlModule and OptionalDbModule, defaulting any left unset, and
 * initialize() wires them into providers and members injectors stored in the fields. Three chains
 * end in interactors for the presenter: the OptionalModule chain ends in a BannerApi, the control
 * chain in a WatchApi and the database chain in an OptionalApi. The presenter injector joins all
 * three. The activity injectors read a scoped presenter provider, so inject() pulls the whole
 * graph, with scoped bindings cached per component instance.
 */
package com.garvifen.phoenix.di.component.optional;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

import com.garvifen.domain.api.market.WatchApi;
import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.api.market.BannerApi;
import com.garvifen.domain.chart.WatchProvider;
import com.garvifen.domain.chart.WatchProvider_Factory;
import com.garvifen.domain.chart.WatchProvider_MembersInjector;
import com.garvifen.domain.chart.OptionalProvider;
import com.garvifen.domain.chart.OptionalProvider_Factory;
import com.garvifen.domain.chart.OptionalProvider_MembersInjector;
import com.garvifen.domain.chart.BannerOptionalProvider;
import com.garvifen.domain.chart.BannerOptionalProvider_Factory;
import com.garvifen.domain.chart.BannerOptionalProvider_MembersInjector;
import com.garvifen.domain.market.WatchService;
import com.garvifen.domain.market.OptionalStore;
import com.garvifen.domain.market.BannerService;
import com.garvifen.model.market.OptionalPresenter;
import com.garvifen.model.market.OptionalPresenterProvider;
import com.garvifen.model.market.OptionalMembersInjector;
import com.garvifen.model.market.OptionalStoreProvider;
import com.garvifen.model.market.OptionalPresenter2;
import com.garvifen.model.market.OptionalPresenterProvider2;
import com.garvifen.model.market.OptionalPresenterMembersInjector;
import com.garvifen.model.rest.model.market.IOptionalControlModel;
import com.garvifen.model.rest.model.market.IOptionalModel;
import com.garvifen.phoenix.di.module.market.OptionalControlModule;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlModelFactory;
import com.garvifen.phoenix.di.module.market.OptionalControlModule_ProvideOptionalControlRepositoryFactory;
import com.garvifen.phoenix.di.module.market.OptionalDbModule;
import com.garvifen.phoenix.di.module.market.OptionalDbModule_ProvideOptionalInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalDbModule_ProvideOptionalRepositoryFactory;
import com.garvifen.phoenix.di.module.optional.OptionalModule;
import com.garvifen.phoenix.di.module.optional.OptionalModule_ProvideOptionalInteractorFactory;
import com.garvifen.phoenix.di.module.optional.OptionalModule_ProvideOptionalModelFactory;
import com.garvifen.phoenix.di.module.optional.OptionalModule_ProvideOptionalPresenterFactory;
import com.garvifen.phoenix.di.module.optional.OptionalModule_ProvideOptionalRepositoryFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.optional.IOptionalPresenter;
import com.garvifen.phoenix.mvp.presenter.optional.impl.OptionalPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.optional.impl.OptionalPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.optional.impl.OptionalPresenterImpl_MembersInjector;
import com.garvifen.phoenix.mvp.view.optional.OptionalEditView;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.market.OptionalActivity;
import com.garvifen.phoenix.views.activities.market.OptionalActivity_;

/**
 * Every ScopedProvider is created inside initialize(), so each component instance holds its own
 * cached model, repositories, interactors and presenter.
 */
public final class DaggerOptionalComponent implements OptionalComponent {
  private MembersInjector<OptionalActivity> optionalActivityMembersInjector;

  private MembersInjector<OptionalActivity_> optionalActivity_MembersInjector;

  /**
   * Shared base-class injector; it is the first argument of the presenter injector built near the
   * end of initialize().
   */
  private MembersInjector<BasePresenter<OptionalEditView>> basePresenterMembersInjector;

  private Provider<OptionalPresenterImpl> optionalPresenterImplProvider;

  private MembersInjector<OptionalPresenterImpl> optionalPresenterImplMembersInjector;

  /**
   * Scoped: OptionalModule's presenter method runs on the first get(), and later calls on this
   * component return that cached result.
   */
  private Provider<IOptionalPresenter> provideOptionalPresenterProvider;

  private MembersInjector<BaseActivity<IOptionalPresenter>> baseActivityMembersInjector;

  /**
   * Head of the OptionalModule chain, scoped so that one IOptionalModel serves every
   * OptionalPresenter2 made here.
   */
  private Provider<IOptionalModel> provideOptionalModelProvider;

  private MembersInjector<OptionalPresenter2> optionalRepositoryImplMembersInjector;

  private Provider<OptionalPresenter2> optionalRepositoryImplProvider;

  /**
   * BannerService from OptionalModule, kept apart from the OptionalStore field of similar name.
   */
  private Provider<BannerService> provideOptionalRepositoryProvider;

  private MembersInjector<BannerOptionalProvider> optionalInteractorImplMembersInjector;

  private Provider<BannerOptionalProvider> optionalInteractorImplProvider;

  private Provider<BannerApi> provideOptionalInteractorProvider;

  /**
   * The control-chain fields repeat the wiring DaggerEditOptionalComponent uses, but this
   * component builds its own instances of them.
   */
  private Provider<IOptionalControlModel> provideOptionalControlModelProvider;

  private MembersInjector<OptionalPresenter> optionalControlRepositoryImplMembersInjector;

  private Provider<OptionalPresenter> optionalControlRepositoryImplProvider;

  private Provider<WatchService> provideOptionalControlRepositoryProvider;

  private MembersInjector<WatchProvider> optionalControlInteractorImplMembersInjector;

  private Provider<WatchProvider> optionalControlInteractorImplProvider;

  private Provider<WatchApi> provideOptionalControlInteractorProvider;

  /**
   * The suffix 2 keeps OptionalDbModule's repository binding (OptionalStore) apart from
   * OptionalModule's provideOptionalRepositoryProvider (BannerService).
   */
  private Provider<OptionalStore> provideOptionalRepositoryProvider2;

  private MembersInjector<OptionalProvider> optionalDbInteractorImplMembersInjector;

  private Provider<OptionalProvider> optionalDbInteractorImplProvider;

  /**
   * Same for the Db interactor (OptionalApi), as against
   * provideOptionalInteractorProvider (BannerApi).
   */
  private Provider<OptionalApi> provideOptionalInteractorProvider2;

  private DaggerOptionalComponent(Builder builder) {
    // This check runs only when assertions are enabled. The only caller is build(), which passes
    // the builder itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A component with all three modules made by their no-argument constructors.
   */
  public static OptionalComponent create() {
    return builder().build();
  }

  /**
   * Fields must be assigned in this order. Each create call captures the value a field has at that
   * moment, so reading a field before its own line runs would pass null into the factory.
   */
  private void initialize(final Builder builder) {
    // Router dependency for BasePresenter comes from RouterFactory.create().
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(
            RouterFactory.create());
    // OptionalModule chain, step one: the scoped IOptionalModel.
    this.provideOptionalModelProvider =
        ScopedProvider.create(OptionalModule_ProvideOptionalModelFactory.create(builder.optionalModule));
    // Injects that model into OptionalPresenter2, and the next line builds OptionalPresenter2
    // instances through this injector.
    this.optionalRepositoryImplMembersInjector =
        OptionalPresenterMembersInjector.create(provideOptionalModelProvider);
    this.optionalRepositoryImplProvider =
        OptionalPresenterProvider2.create(optionalRepositoryImplMembersInjector);
    // The module turns the OptionalPresenter2 provider into a BannerService. Scoping means every
    // BannerOptionalProvider here gets the same one.
    this.provideOptionalRepositoryProvider =
        ScopedProvider.create(
            OptionalModule_ProvideOptionalRepositoryFactory.create(
                builder.optionalModule, this.optionalRepositoryImplProvider));
    // noOp() covers the supertypes, which have nothing to inject, and only the BannerService is
    // set.
    this.optionalInteractorImplMembersInjector =
        BannerOptionalProvider_MembersInjector.create(
            MembersInjectors.noOp(), provideOptionalRepositoryProvider);
    this.optionalInteractorImplProvider =
        BannerOptionalProvider_Factory.create(optionalInteractorImplMembersInjector);
    // End of the first chain: the scoped BannerApi, which is the presenter injector's second
    // argument.
    this.provideOptionalInteractorProvider =
        ScopedProvider.create(
            OptionalModule_ProvideOptionalInteractorFactory.create(
                builder.optionalModule, this.optionalInteractorImplProvider));
    // Control chain: model, then OptionalPresenter, then WatchService, then WatchProvider, then
    // WatchApi, each built from the field above it.
    this.provideOptionalControlModelProvider =
        ScopedProvider.create(
            OptionalControlModule_ProvideOptionalControlModelFactory.create(
                builder.optionalControlModule));
    this.optionalControlRepositoryImplMembersInjector =
        OptionalMembersInjector.create(this.provideOptionalControlModelProvider);
    this.optionalControlRepositoryImplProvider =
        OptionalPresenterProvider.create(this.optionalControlRepositoryImplMembersInjector);
    // Scoped WatchService built from the OptionalPresenter provider.
    this.provideOptionalControlRepositoryProvider =
        ScopedProvider.create(
            OptionalControlModule_ProvideOptionalControlRepositoryFactory.create(
                builder.optionalControlModule, this.optionalControlRepositoryImplProvider));
    // Supertypes take noOp(), and the WatchService provider is the only injected dependency.
    this.optionalControlInteractorImplMembersInjector =
        WatchProvider_MembersInjector.create(
            MembersInjectors.noOp(),
            provideOptionalControlRepositoryProvider);
    this.optionalControlInteractorImplProvider =
        WatchProvider_Factory.create(optionalControlInteractorImplMembersInjector);
    // End of the control chain: the scoped WatchApi.
    this.provideOptionalControlInteractorProvider =
        ScopedProvider.create(
            OptionalControlModule_ProvideOptionalControlInteractorFactory.create(
                builder.optionalControlModule, this.optionalControlInteractorImplProvider));
    // Takes OptionalStoreProvider with no dependencies, so it needs no earlier field.
    this.provideOptionalRepositoryProvider2 =
        ScopedProvider.create(
            OptionalDbModule_ProvideOptionalRepositoryFactory.create(
                builder.optionalDbModule, OptionalStoreProvider.create()));
    // The OptionalProvider injector reads the store from the suffixed field, not from the
    // BannerService one.
    this.optionalDbInteractorImplMembersInjector =
        OptionalProvider_MembersInjector.create(
            MembersInjectors.noOp(),
            this.provideOptionalRepositoryProvider2);
    this.optionalDbInteractorImplProvider =
        OptionalProvider_Factory.create(optionalDbInteractorImplMembersInjector);
    // End of the database chain: the scoped OptionalApi, which is the last argument of the
    // presenter injector.
    this.provideOptionalInteractorProvider2 =
        ScopedProvider.create(
            OptionalDbModule_ProvideOptionalInteractorFactory.create(
                builder.optionalDbModule, this.optionalDbInteractorImplProvider));
    // Three interactor providers of different types, in the order of the injector's create
    // signature: BannerApi, WatchApi, then OptionalApi. The two
    // similarly named ones are not interchangeable.
    this.optionalPresenterImplMembersInjector =
        OptionalPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector,
            provideOptionalInteractorProvider,
            provideOptionalControlInteractorProvider,
            provideOptionalInteractorProvider2);
    // Builds OptionalPresenterImpl instances through the injector that holds all three
    // interactors.
    this.optionalPresenterImplProvider =
        OptionalPresenterImpl_Factory.create(optionalPresenterImplMembersInjector);
    // Scoped presenter, so the presenter is first obtained on the first inject and every later
    // inject on this component reuses it.
    this.provideOptionalPresenterProvider =
        ScopedProvider.create(
            OptionalModule_ProvideOptionalPresenterFactory.create(
                builder.optionalModule, this.optionalPresenterImplProvider));
    // BaseActivity injector: noOp() for its supertypes, plus the scoped presenter provider.
    this.baseActivityMembersInjector =
        ActivityMembersInjector.create(
            MembersInjectors.noOp(),
            provideOptionalPresenterProvider);
    // OptionalActivity and OptionalActivity_ inject nothing of their own here, so both delegate
    // down to the BaseActivity injector.
    this.optionalActivityMembersInjector =
        MembersInjectors.delegatingTo(
            this.baseActivityMembersInjector);
    this.optionalActivity_MembersInjector =
        MembersInjectors.delegatingTo(
            this.optionalActivityMembersInjector);
  }

  @Override
  public void inject(OptionalActivity_ activity) {
    optionalActivity_MembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OptionalModule optionalModule;

    private OptionalControlModule optionalControlModule;

    private OptionalDbModule optionalDbModule;

    private Builder() {  }

    /**
     * Unset modules are filled with new instances, and those stay in the builder, so a second
     * build() reuses the same module objects with fresh scoped caches.
     */
    public OptionalComponent build() {
      if (optionalModule == null) {
        this.optionalModule = new OptionalModule();
      }
      if (optionalControlModule == null) {
        this.optionalControlModule = new OptionalControlModule();
      }
      if (optionalDbModule == null) {
        this.optionalDbModule = new OptionalDbModule();
      }
      return new DaggerOptionalComponent(this);
    }

    /**
     * A null argument fails here with a NullPointerException naming the module. This instance
     * backs the model, repository, interactor and presenter bindings.
     */
    public Builder optionalModule(OptionalModule optionalModule) {
      if (optionalModule == null) {
        throw new NullPointerException("optionalModule");
      }
      this.optionalModule = optionalModule;
      return this;
    }

    /**
     * This module backs the three control bindings: model, WatchService and WatchApi.
     */
    public Builder optionalControlModule(OptionalControlModule optionalControlModule) {
      if (optionalControlModule == null) {
        throw new NullPointerException("optionalControlModule");
      }
      this.optionalControlModule = optionalControlModule;
      return this;
    }

    /**
     * This module backs the OptionalStore and OptionalApi bindings.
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
