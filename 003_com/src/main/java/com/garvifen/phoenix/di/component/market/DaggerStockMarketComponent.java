/*
 * Wires the objects that give a StockMarketActivity_ its IStockMarketPresenter. initialize builds
 * two chains. The quote chain starts from the StockMarketModule model and four mapper providers
 * and runs through a StockMarketPresenter-typed repository, a StockService and a
 * ChartDataRepository into a QuoteApi. The optional-store chain runs from OptionalStoreProvider
 * through OptionalStore to OptionalApi. Both Apis and the router-based BasePresenter injector feed
 * the StockMarketPresenterImpl injector, whose result StockMarketModule turns into the scoped
 * presenter the activity injector sets.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import dagger.MembersInjector;

import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.api.market.QuoteApi;
import com.garvifen.domain.chart.ChartDataRepository;
import com.garvifen.domain.chart.ChartRepositoryFactory;
import com.garvifen.domain.chart.ChartDataRepository_MembersInjector;
import com.garvifen.domain.chart.OptionalProvider;
import com.garvifen.domain.chart.OptionalProvider_Factory;
import com.garvifen.domain.chart.OptionalProvider_MembersInjector;
import com.garvifen.domain.market.OptionalStore;
import com.garvifen.domain.market.StockService;
import com.garvifen.model.entities.mapper.KChartMapper;
import com.garvifen.model.entities.mapper.KChartMapper_Factory;
import com.garvifen.model.entities.mapper.StockMapper;
import com.garvifen.model.entities.mapper.StockMapper_Factory;
import com.garvifen.model.entities.mapper.TimeTrend5Mapper;
import com.garvifen.model.entities.mapper.TimeTrend5Mapper_Factory;
import com.garvifen.model.entities.mapper.TimeTrendMapper;
import com.garvifen.model.entities.mapper.TimeTrendMapper_Factory;
import com.garvifen.model.market.OptionalStoreProvider;
import com.garvifen.model.market.StockMarketMembersInjector;
import com.garvifen.model.market.StockMarketPresenter;
import com.garvifen.model.market.StockMarketProvider;
import com.garvifen.model.rest.model.market.IStockMarketModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.market.OptionalDbModule;
import com.garvifen.phoenix.di.module.market.OptionalDbModule_ProvideOptionalInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalDbModule_ProvideOptionalRepositoryFactory;
import com.garvifen.phoenix.di.module.market.StockMarketModule;
import com.garvifen.phoenix.di.module.market.StockMarketModule_ProvideStockMarketInteractorFactory;
import com.garvifen.phoenix.di.module.market.StockMarketModule_ProvideStockMarketModelFactory;
import com.garvifen.phoenix.di.module.market.StockMarketModule_ProvideStockMarketPresenterFactory;
import com.garvifen.phoenix.di.module.market.StockMarketModule_ProvideStockMarketRepositoryFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.market.IStockMarketPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMarketPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMarketPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMarketPresenterImpl_MembersInjector;
import com.garvifen.phoenix.mvp.view.stock.StockDetailView;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.market.StockMarketActivity;
import com.garvifen.phoenix.views.activities.market.StockMarketActivity_;

public final class DaggerStockMarketComponent implements StockMarketComponent {
    /**
     * Each of these fields is set once in initialize. Go by the generic types, since several names
     * do not match them; the repository-named injector and provider hold StockMarketPresenter.
     */
    private javax.inject.Provider<IStockMarketModel> provideStockMarketModelProvider;

    private javax.inject.Provider<StockMapper> stockMapperProvider;

    private javax.inject.Provider<TimeTrendMapper> timeTrendMapperProvider;

    private javax.inject.Provider<TimeTrend5Mapper> timeTrend5MapperProvider;

    private javax.inject.Provider<KChartMapper> kChartMapperProvider;

    private MembersInjector<StockMarketPresenter> stockMarketRepositoryImplMembersInjector;

    private javax.inject.Provider<StockMarketPresenter> stockMarketRepositoryImplProvider;

    private javax.inject.Provider<StockService> provideStockMarketRepositoryProvider;

    private MembersInjector<ChartDataRepository> stockMarketInteractorImplMembersInjector;

    private javax.inject.Provider<ChartDataRepository> stockMarketInteractorImplProvider;

    private javax.inject.Provider<QuoteApi> provideStockMarketInteractorProvider;

    private javax.inject.Provider<OptionalStore> provideOptionalRepositoryProvider;

    private MembersInjector<OptionalProvider> optionalDbInteractorImplMembersInjector;

    private javax.inject.Provider<OptionalProvider> optionalDbInteractorImplProvider;

    private javax.inject.Provider<OptionalApi> provideOptionalInteractorProvider;

    private MembersInjector<BasePresenter<StockDetailView>> basePresenterMembersInjector;

    private MembersInjector<StockMarketPresenterImpl> stockMarketPresenterImplMembersInjector;

    private javax.inject.Provider<StockMarketPresenterImpl> stockMarketPresenterImplProvider;

    private javax.inject.Provider<IStockMarketPresenter> provideStockMarketPresenterProvider;

    private MembersInjector<BaseActivity<IStockMarketPresenter>> baseActivityMembersInjector;

    private MembersInjector<StockMarketActivity> stockMarketActivityMembersInjector;

    private MembersInjector<StockMarketActivity_> stockMarketActivity_MembersInjector;

    /**
     * The constructor is private, so instances come only from Builder.build, which ensures both
     * modules are non-null. The assert runs only when the JVM has assertions enabled.
     */
    private DaggerStockMarketComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * This behaves like builder().build() with no setters called, so both modules are
     * default-constructed.
     */
    public static StockMarketComponent create() {
        return builder().build();
    }

    /**
     * Each create call gets the current field value, so every provider must be assigned before a
     * later line passes it on, or null would enter the chain. The builder's modules are read only
     * here.
     */
    private void initialize(final Builder builder) {
        // The router comes from RouterFactory, not from a module. This injector is used only
        // later, by the StockMarketPresenterImpl injector.
        this.basePresenterMembersInjector =
                BasePresenter_MembersInjector.create(RouterFactory.create());
        // The model is cached per component, so every StockMarketPresenter injected here shares
        // one IStockMarketModel.
        this.provideStockMarketModelProvider =
                ScopedProvider.create(
                        StockMarketModule_ProvideStockMarketModelFactory.create(builder.stockMarketModule));
        // The four mappers depend on no module. They must exist before the StockMarketPresenter
        // injector that takes them. Unlike the module bindings, they are not wrapped in ScopedProvider.a.
        this.stockMapperProvider = StockMapper_Factory.create(MembersInjectors.noOp());
        this.timeTrendMapperProvider = TimeTrendMapper_Factory.create(MembersInjectors.noOp());
        this.timeTrend5MapperProvider = TimeTrend5Mapper_Factory.create(MembersInjectors.noOp());
        this.kChartMapperProvider = KChartMapper_Factory.create(MembersInjectors.noOp());
        // noOp fills the supertype slot, and the model and four mappers follow. The mappers are
        // not cached in this class, so only the model is shared for sure.
        this.stockMarketRepositoryImplMembersInjector =
                StockMarketMembersInjector.create(MembersInjectors.noOp(),
                        provideStockMarketModelProvider,
                        stockMapperProvider,
                        timeTrendMapperProvider,
                        timeTrend5MapperProvider,
                        kChartMapperProvider);
        // This provider is not scoped itself. Caching happens in the ScopedProvider around the
        // StockService on the next line.
        this.stockMarketRepositoryImplProvider =
                StockMarketProvider.create(
                        stockMarketRepositoryImplMembersInjector);
        this.provideStockMarketRepositoryProvider =
                ScopedProvider.create(StockMarketModule_ProvideStockMarketRepositoryFactory.create(
                        builder.stockMarketModule,
                        stockMarketRepositoryImplProvider));
        // The ChartDataRepository injector and provider come from
        // ChartDataRepository_MembersInjector and ChartRepositoryFactory. Trace the chain by these
        // types, not by the field names.
        this.stockMarketInteractorImplMembersInjector =
                ChartDataRepository_MembersInjector.create(MembersInjectors.noOp(),
                        provideStockMarketRepositoryProvider);
        // This provider is not scoped. It is reached through the ScopedProvider wrapping the
        // QuoteApi below.
        this.stockMarketInteractorImplProvider =
                ChartRepositoryFactory.create(
                        stockMarketInteractorImplMembersInjector);
        // The scoped QuoteApi ends the quote chain and is one of the two Api inputs to the
        // presenter injector.
        this.provideStockMarketInteractorProvider =
                ScopedProvider.create(StockMarketModule_ProvideStockMarketInteractorFactory.create(
                        builder.stockMarketModule,
                        stockMarketInteractorImplProvider));
        // The optional-store chain matches the search component's. ScopedProvider caches per
        // component instance, so any OptionalStore shared across components would come from the
        // module or OptionalStoreProvider, not from this class.
        this.provideOptionalRepositoryProvider =
                ScopedProvider.create(OptionalDbModule_ProvideOptionalRepositoryFactory.create(
                        builder.optionalDbModule,
                        OptionalStoreProvider.create()));
        // noOp fills the supertype slot, and OptionalProvider's own member is the scoped
        // OptionalStore.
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
        // The BasePresenter injector goes first so the router is set along with the QuoteApi and
        // OptionalApi.
        this.stockMarketPresenterImplMembersInjector =
                StockMarketPresenterImpl_MembersInjector.create(
                        basePresenterMembersInjector,
                        provideStockMarketInteractorProvider,
                        provideOptionalInteractorProvider);
        this.stockMarketPresenterImplProvider =
                StockMarketPresenterImpl_Factory.create(
                        stockMarketPresenterImplMembersInjector);
        // This provider is scoped, so every StockMarketActivity_ injected through one component
        // shares one IStockMarketPresenter, and a fresh presenter needs a new component.
        this.provideStockMarketPresenterProvider =
                ScopedProvider.create(
                        StockMarketModule_ProvideStockMarketPresenterFactory.create(builder.stockMarketModule,
                                stockMarketPresenterImplProvider));
        // The activity injector gets the presenter provider, with noOp for the supertype slot.
        this.baseActivityMembersInjector =
                ActivityMembersInjector.create(MembersInjectors.noOp(),
                        provideStockMarketPresenterProvider);
        // StockMarketActivity and StockMarketActivity_ add nothing to inject, so each delegates
        // down to the BaseActivity injector.
        this.stockMarketActivityMembersInjector =
                MembersInjectors.delegatingTo(baseActivityMembersInjector);
        this.stockMarketActivity_MembersInjector =
                MembersInjectors.delegatingTo(stockMarketActivityMembersInjector);
    }

    /**
     * This sets the activity's presenter through the delegate chain. It reuses the scoped
     * presenter on every call.
     */
    @Override
    public void inject(StockMarketActivity_ activity) {
        stockMarketActivity_MembersInjector.injectMembers(activity);
    }

    /**
     * Builder holds optional module overrides. They are read once, when build creates the
     * component.
     */
    public static final class Builder {
        private StockMarketModule stockMarketModule;

        private OptionalDbModule optionalDbModule;

        private Builder() {
        }

        /**
         * A module left unset is default-constructed, so build never fails on a missing module.
         * Each call returns a new component with its own scoped presenter, QuoteApi and
         * OptionalStore.
         */
        public StockMarketComponent build() {
            if (stockMarketModule == null) {
                this.stockMarketModule = new StockMarketModule();
            }
            if (optionalDbModule == null) {
                this.optionalDbModule = new OptionalDbModule();
            }
            return new DaggerStockMarketComponent(this);
        }

        /**
         * null is rejected at once with a NullPointerException naming the module. If this is
         * called twice, the last value wins.
         */
        public Builder stockMarketModule(StockMarketModule stockMarketModule) {
            if (stockMarketModule == null) {
                throw new NullPointerException("stockMarketModule");
            }
            this.stockMarketModule = stockMarketModule;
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
