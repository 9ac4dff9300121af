/*
 * Wires the objects that give a SearchActivity_ its ISearchPresenter. initialize builds four
 * chains of the same shape, for search, watch (OptionalControlModule), hot stock and the optional
 * store (OptionalDbModule). Each runs from a module's model or store, through an injector and
 * provider, into a service and then an Api. The four Api providers and the router-based
 * BasePresenter injector feed the SearchPresenterImpl injector, and SearchModule turns its result
 * into the presenter that the activity injector sets. Builder must produce the component first,
 * and inject is then the only way in.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import dagger.MembersInjector;

import com.garvifen.domain.api.market.HotStockApi;
import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.api.market.SearchApi;
import com.garvifen.domain.api.market.WatchApi;
import com.garvifen.domain.chart.HotStockProvider;
import com.garvifen.domain.chart.HotStockProvider_Factory;
import com.garvifen.domain.chart.HotStockProvider_MembersInjector;
import com.garvifen.domain.chart.OptionalProvider;
import com.garvifen.domain.chart.OptionalProvider_Factory;
import com.garvifen.domain.chart.OptionalProvider_MembersInjector;
import com.garvifen.domain.chart.SearchProvider;
import com.garvifen.domain.chart.SearchProvider_Factory;
import com.garvifen.domain.chart.SearchProvider_MembersInjector;
import com.garvifen.domain.chart.WatchProvider;
import com.garvifen.domain.chart.WatchProvider_Factory;
import com.garvifen.domain.chart.WatchProvider_MembersInjector;
import com.garvifen.domain.market.HotStockService;
import com.garvifen.domain.market.OptionalStore;
import com.garvifen.domain.market.SearchService;
import com.garvifen.domain.market.WatchService;
import com.garvifen.model.market.HotStockPresenter;
import com.garvifen.model.market.HotStockPresenterMembersInjector;
import com.garvifen.model.market.HotStockPresenterProvider;
import com.garvifen.model.market.OptionalMembersInjector;
import com.garvifen.model.market.OptionalPresenter;
import com.garvifen.model.market.OptionalPresenterProvider;
import com.garvifen.model.market.OptionalStoreProvider;
import com.garvifen.model.market.SearchPresenter;
import com.garvifen.model.market.SearchPresenterMembersInjector;
import com.garvifen.model.market.SearchPresenterProvider;
import com.garvifen.model.rest.model.market.IOptionalControlModel;
import com.garvifen.model.rest.model.market.ISearchModel;
import com.garvifen.model.rest.model.market.IStockHotModel;
import com.garvifen.phoenix.router.RouterFactory;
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
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.market.ISearchPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.SearchPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.market.impl.SearchPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.market.impl.SearchPresenterImpl_MembersInjector;
import com.garvifen.phoenix.mvp.view.search.SearchView2;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.market.SearchActivity;
import com.garvifen.phoenix.views.activities.market.SearchActivity_;

public final class DaggerSearchComponent implements SearchComponent {
    /**
     * Each of these fields is set once in initialize and never changed. Those wrapped in
     * ScopedProvider cache one instance per component. The rest add no caching in this class.
     */
    private javax.inject.Provider<ISearchModel> provideSearchModelProvider;

    /**
     * This injects SearchPresenter objects, filled from provideSearchModelProvider. Many of these
     * field names do not match their generic types, so trace the chain by type.
     */
    private MembersInjector<SearchPresenter> searchRepositoryImplMembersInjector;

    private javax.inject.Provider<SearchPresenter> searchRepositoryImplProvider;

    private javax.inject.Provider<SearchService> provideSearchRepositoryProvider;

    private MembersInjector<SearchProvider> searchInteractorImplMembersInjector;

    private javax.inject.Provider<SearchProvider> searchInteractorImplProvider;

    private javax.inject.Provider<SearchApi> provideSearchInteractorProvider;

    private javax.inject.Provider<IOptionalControlModel> provideOptionalControlModelProvider;

    private MembersInjector<OptionalPresenter> optionalControlRepositoryImplMembersInjector;

    private javax.inject.Provider<OptionalPresenter> optionalControlRepositoryImplProvider;

    private javax.inject.Provider<WatchService> provideOptionalControlRepositoryProvider;

    private MembersInjector<WatchProvider> optionalControlInteractorImplMembersInjector;

    private javax.inject.Provider<WatchProvider> optionalControlInteractorImplProvider;

    private javax.inject.Provider<WatchApi> provideOptionalControlInteractorProvider;

    private javax.inject.Provider<IStockHotModel> provideStockHotModelProvider;

    private MembersInjector<HotStockPresenter> stockHotRepositoryImplMembersInjector;

    private javax.inject.Provider<HotStockPresenter> stockHotRepositoryImplProvider;

    private javax.inject.Provider<HotStockService> provideStockHotRepositoryProvider;

    private MembersInjector<HotStockProvider> stockHotInteractorImplMembersInjector;

    private javax.inject.Provider<HotStockProvider> stockHotInteractorImplProvider;

    private javax.inject.Provider<HotStockApi> provideStockHotInteractorProvider;

    private javax.inject.Provider<OptionalStore> provideOptionalRepositoryProvider;

    private MembersInjector<OptionalProvider> optionalDbInteractorImplMembersInjector;

    private javax.inject.Provider<OptionalProvider> optionalDbInteractorImplProvider;

    private javax.inject.Provider<OptionalApi> provideOptionalInteractorProvider;

    private MembersInjector<BasePresenter<SearchView2>> basePresenterMembersInjector;

    private MembersInjector<SearchPresenterImpl> searchPresenterImplMembersInjector;

    private javax.inject.Provider<SearchPresenterImpl> searchPresenterImplProvider;

    private javax.inject.Provider<ISearchPresenter> provideSearchPresenterProvider;

    private MembersInjector<BaseActivity<ISearchPresenter>> baseActivityMembersInjector;

    private MembersInjector<SearchActivity> searchActivityMembersInjector;

    private MembersInjector<SearchActivity_> searchActivity_MembersInjector;

    /**
     * The constructor is private, so instances come only from Builder.build, which ensures all
     * four modules are non-null before initialize reads them. The assert runs only when the JVM
     * has assertions enabled.
     */
    private DaggerSearchComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * This behaves like builder().build() with no setters called, so every module is
     * default-constructed.
     */
    public static SearchComponent create() {
        return builder().build();
    }

    /**
     * Order matters here. Each create call gets the current value of a field, so a provider must
     * be assigned before any later line passes it on. Moving a line above the line it depends on
     * would pass null into the chain. The builder's modules are read only here, so changing the
     * builder afterwards does not affect this component.
     */
    private void initialize(final Builder builder) {
        // The router comes from RouterFactory, not from any module. This injector is built first
        // but used only later, by the SearchPresenterImpl injector.
        this.basePresenterMembersInjector =
                BasePresenter_MembersInjector.create(RouterFactory.create());
        // This is step one of the search chain. The model is cached by ScopedProvider, so every
        // SearchPresenter injected through this component shares one ISearchModel.
        this.provideSearchModelProvider =
                ScopedProvider.create(
                        SearchModule_ProvideSearchModelFactory.create(builder.searchModule));
        this.searchRepositoryImplMembersInjector =
                SearchPresenterMembersInjector.create(
                        provideSearchModelProvider);
        // This provider is not scoped itself. The caching happens in the ScopedProvider around the
        // SearchService that consumes it on the next line.
        this.searchRepositoryImplProvider =
                SearchPresenterProvider.create(
                        searchRepositoryImplMembersInjector);
        this.provideSearchRepositoryProvider =
                ScopedProvider.create(SearchModule_ProvideSearchRepositoryFactory.create(builder.searchModule,
                        searchRepositoryImplProvider));
        // noOp fills the supertype slot, so only SearchProvider's own member, the scoped
        // SearchService, is injected.
        this.searchInteractorImplMembersInjector =
                SearchProvider_MembersInjector.create(MembersInjectors.noOp(),
                        provideSearchRepositoryProvider);
        this.searchInteractorImplProvider =
                SearchProvider_Factory.create(
                        searchInteractorImplMembersInjector);
        // The scoped SearchApi ends the search chain and is one of four Api inputs to the
        // SearchPresenterImpl injector.
        this.provideSearchInteractorProvider =
                ScopedProvider.create(SearchModule_ProvideSearchInteractorFactory.create(builder.searchModule,
                        searchInteractorImplProvider));
        // The watch chain repeats the search chain's shape on OptionalControlModule. Its injector
        // and provider handle OptionalPresenter and WatchProvider, and it ends in WatchApi.
        this.provideOptionalControlModelProvider =
                ScopedProvider.create(OptionalControlModule_ProvideOptionalControlModelFactory.create(
                        builder.optionalControlModule));
        this.optionalControlRepositoryImplMembersInjector =
                OptionalMembersInjector.create(
                        provideOptionalControlModelProvider);
        this.optionalControlRepositoryImplProvider =
                OptionalPresenterProvider.create(
                        optionalControlRepositoryImplMembersInjector);
        this.provideOptionalControlRepositoryProvider =
                ScopedProvider.create(OptionalControlModule_ProvideOptionalControlRepositoryFactory.create(
                        builder.optionalControlModule,
                        optionalControlRepositoryImplProvider));
        this.optionalControlInteractorImplMembersInjector =
                WatchProvider_MembersInjector.create(MembersInjectors.noOp(),
                        provideOptionalControlRepositoryProvider);
        this.optionalControlInteractorImplProvider =
                WatchProvider_Factory.create(
                        optionalControlInteractorImplMembersInjector);
        this.provideOptionalControlInteractorProvider =
                ScopedProvider.create(OptionalControlModule_ProvideOptionalControlInteractorFactory.create(
                        builder.optionalControlModule,
                        optionalControlInteractorImplProvider));
        // The hot-stock chain has the same shape again on StockHotModule. It runs through
        // HotStockPresenter, HotStockService and HotStockProvider and ends in HotStockApi.
        this.provideStockHotModelProvider =
                ScopedProvider.create(
                        StockHotModule_ProvideStockHotModelFactory.create(builder.stockHotModule));
        this.stockHotRepositoryImplMembersInjector =
                HotStockPresenterMembersInjector.create(
                        provideStockHotModelProvider);
        this.stockHotRepositoryImplProvider =
                HotStockPresenterProvider.create(
                        stockHotRepositoryImplMembersInjector);
        this.provideStockHotRepositoryProvider =
                ScopedProvider.create(StockHotModule_ProvideStockHotRepositoryFactory.create(builder.stockHotModule,
                        stockHotRepositoryImplProvider));
        this.stockHotInteractorImplMembersInjector =
                HotStockProvider_MembersInjector.create(MembersInjectors.noOp(),
                        provideStockHotRepositoryProvider);
        this.stockHotInteractorImplProvider =
                HotStockProvider_Factory.create(
                        stockHotInteractorImplMembersInjector);
        this.provideStockHotInteractorProvider =
                ScopedProvider.create(
                        StockHotModule_ProvideStockHotInteractorFactory.create(builder.stockHotModule,
                                stockHotInteractorImplProvider));
        // The optional-store chain is shorter. OptionalStoreProvider supplies the module's input
        // directly, with no model or injector step, and OptionalDbModule's result is cached as one
        // OptionalStore per component.
        this.provideOptionalRepositoryProvider =
                ScopedProvider.create(OptionalDbModule_ProvideOptionalRepositoryFactory.create(
                        builder.optionalDbModule,
                        OptionalStoreProvider.create()));
        this.optionalDbInteractorImplMembersInjector =
                OptionalProvider_MembersInjector.create(MembersInjectors.noOp(),
                        provideOptionalRepositoryProvider);
        this.optionalDbInteractorImplProvider =
                OptionalProvider_Factory.create(
                        optionalDbInteractorImplMembersInjector);
        this.provideOptionalInteractorProvider =
                ScopedProvider.create(OptionalDbModule_ProvideOptionalInteractorFactory.create(
                        builder.optionalDbModule,
                        optionalDbInteractorImplProvider));
        // All four Api providers join here. The BasePresenter injector goes first so the
        // supertype's router is set along with the four Apis.
        this.searchPresenterImplMembersInjector =
                SearchPresenterImpl_MembersInjector.create(
                        basePresenterMembersInjector,
                        provideSearchInteractorProvider,
                        provideOptionalControlInteractorProvider,
                        provideStockHotInteractorProvider,
                        provideOptionalInteractorProvider);
        this.searchPresenterImplProvider =
                SearchPresenterImpl_Factory.create(
                        searchPresenterImplMembersInjector);
        // This provider is scoped, so every SearchActivity_ injected through one component gets
        // the same ISearchPresenter. For example, two activities passed to inject on the same
        // component share one presenter, and a fresh presenter needs a new component.
        this.provideSearchPresenterProvider =
                ScopedProvider.create(
                        SearchModule_ProvideSearchPresenterFactory.create(builder.searchModule,
                                searchPresenterImplProvider));
        // The activity injector gets the presenter provider, with noOp for the supertype slot.
        this.baseActivityMembersInjector =
                ActivityMembersInjector.create(MembersInjectors.noOp(),
                        provideSearchPresenterProvider);
        // SearchActivity and SearchActivity_ add nothing to inject. Each just delegates to the
        // injector beneath it, ending at the BaseActivity injector.
        this.searchActivityMembersInjector =
                MembersInjectors.delegatingTo(baseActivityMembersInjector);
        this.searchActivity_MembersInjector =
                MembersInjectors.delegatingTo(searchActivityMembersInjector);
    }

    /**
     * This sets the activity's presenter by passing through two delegating injectors to the
     * BaseActivity injector. It reuses the scoped presenter on every call.
     */
    @Override
    public void inject(SearchActivity_ activity) {
        searchActivity_MembersInjector.injectMembers(activity);
    }

    /**
     * Builder holds optional module overrides. They are read once, when build creates the
     * component.
     */
    public static final class Builder {
        private SearchModule searchModule;

        private OptionalControlModule optionalControlModule;

        private StockHotModule stockHotModule;

        private OptionalDbModule optionalDbModule;

        private Builder() {
        }

        /**
         * Any module left unset is default-constructed, so build never fails on a missing module.
         * Each call returns a new component with its own scoped instances, so calling build twice
         * gives two different ISearchPresenter objects.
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
            return new DaggerSearchComponent(this);
        }

        /**
         * null is rejected at once with a NullPointerException naming the module, instead of
         * failing later inside a factory. If this is called twice, the last value wins.
         */
        public Builder searchModule(SearchModule searchModule) {
            if (searchModule == null) {
                throw new NullPointerException("searchModule");
            }
            this.searchModule = searchModule;
            return this;
        }

        /**
         * This uses the same null rule. The module supplies the watch chain's model, WatchService
         * and WatchApi.
         */
        public Builder optionalControlModule(OptionalControlModule optionalControlModule) {
            if (optionalControlModule == null) {
                throw new NullPointerException("optionalControlModule");
            }
            this.optionalControlModule = optionalControlModule;
            return this;
        }

        /**
         * This uses the same null rule. The module supplies the hot-stock chain's model,
         * HotStockService and HotStockApi.
         */
        public Builder stockHotModule(StockHotModule stockHotModule) {
            if (stockHotModule == null) {
                throw new NullPointerException("stockHotModule");
            }
            this.stockHotModule = stockHotModule;
            return this;
        }

        /**
         * This uses the same null rule. The module supplies the OptionalStore and OptionalApi that
         * reach the presenter.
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
