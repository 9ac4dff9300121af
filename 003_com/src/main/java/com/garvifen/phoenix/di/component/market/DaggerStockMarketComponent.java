package com.garvifen.phoenix.di.component.market;

import app.qualifiers.b_2;
import app.qualifiers.d_2;
import b.a_2;

import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.api.market.QuoteApi;
import com.garvifen.domain.chart.ChartDataRepository;
import com.garvifen.domain.chart.ChartRepositoryFactory;
import com.garvifen.domain.chart.CompanyInfoProvider_MembersInjector;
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

/**
 * Wires the stock market screen from two module chains, the quote chain from StockMarketModule and
 * the optional-db chain from OptionalDbModule. Both feed the StockMarketPresenterImpl injector.
 */
public final class DaggerStockMarketComponent implements StockMarketComponent {
    private c.a.a_2<IStockMarketModel> provideStockMarketModelProvider;

    private c.a.a_2<StockMapper> stockMapperProvider;

    private c.a.a_2<TimeTrendMapper> timeTrendMapperProvider;

    private c.a.a_2<TimeTrend5Mapper> timeTrend5MapperProvider;

    private c.a.a_2<KChartMapper> kChartMapperProvider;

    private a_2<StockMarketPresenter> stockMarketRepositoryImplMembersInjector;

    private c.a.a_2<StockMarketPresenter> stockMarketRepositoryImplProvider;

    private c.a.a_2<StockService> provideStockMarketRepositoryProvider;

    private a_2<ChartDataRepository> stockMarketInteractorImplMembersInjector;

    private c.a.a_2<ChartDataRepository> stockMarketInteractorImplProvider;

    private c.a.a_2<QuoteApi> provideStockMarketInteractorProvider;

    private c.a.a_2<OptionalStore> provideOptionalRepositoryProvider;

    private a_2<OptionalProvider> optionalDbInteractorImplMembersInjector;

    private c.a.a_2<OptionalProvider> optionalDbInteractorImplProvider;

    private c.a.a_2<OptionalApi> provideOptionalInteractorProvider;

    private a_2<BasePresenter<StockDetailView>> basePresenterMembersInjector;

    private a_2<StockMarketPresenterImpl> stockMarketPresenterImplMembersInjector;

    private c.a.a_2<StockMarketPresenterImpl> stockMarketPresenterImplProvider;

    private c.a.a_2<IStockMarketPresenter> provideStockMarketPresenterProvider;

    private a_2<BaseActivity<IStockMarketPresenter>> baseActivityMembersInjector;

    private a_2<StockMarketActivity> stockMarketActivityMembersInjector;

    private a_2<StockMarketActivity_> stockMarketActivity_MembersInjector;

    /**
     * Only reached from Builder.build(), with every module field already set.
     */
    private DaggerStockMarketComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same as building with default StockMarketModule and OptionalDbModule instances.
     */
    public static StockMarketComponent create() {
        return builder().build();
    }

    /**
     * A field is read only after it is assigned above it. Moving a step ahead of its inputs would
     * pass null into the factory it creates.
     */
    private void initialize(final Builder builder) {
        this.basePresenterMembersInjector =
                BasePresenter_MembersInjector.create(RouterFactory.create());
        this.provideStockMarketModelProvider =
                d_2.a(
                        StockMarketModule_ProvideStockMarketModelFactory.create(builder.stockMarketModule));
        // The four mappers depend on no module. They must exist before the StockMarketPresenter
        // injector that takes them. Unlike the module bindings, they are not wrapped in d_2.a.
        this.stockMapperProvider = StockMapper_Factory.create(b_2.a());
        this.timeTrendMapperProvider = TimeTrendMapper_Factory.create(b_2.a());
        this.timeTrend5MapperProvider = TimeTrend5Mapper_Factory.create(b_2.a());
        this.kChartMapperProvider = KChartMapper_Factory.create(b_2.a());
        this.stockMarketRepositoryImplMembersInjector =
                StockMarketMembersInjector.create(b_2.a(),
                        provideStockMarketModelProvider,
                        stockMapperProvider,
                        timeTrendMapperProvider,
                        timeTrend5MapperProvider,
                        kChartMapperProvider);
        this.stockMarketRepositoryImplProvider =
                StockMarketProvider.create(
                        stockMarketRepositoryImplMembersInjector);
        this.provideStockMarketRepositoryProvider =
                d_2.a(StockMarketModule_ProvideStockMarketRepositoryFactory.create(
                        builder.stockMarketModule,
                        stockMarketRepositoryImplProvider));
        // The ChartDataRepository injector and provider come from
        // CompanyInfoProvider_MembersInjector and ChartRepositoryFactory. Trace the chain by these
        // types, not by the field names.
        this.stockMarketInteractorImplMembersInjector =
                CompanyInfoProvider_MembersInjector.create(b_2.a(),
                        provideStockMarketRepositoryProvider);
        this.stockMarketInteractorImplProvider =
                ChartRepositoryFactory.create(
                        stockMarketInteractorImplMembersInjector);
        this.provideStockMarketInteractorProvider =
                d_2.a(StockMarketModule_ProvideStockMarketInteractorFactory.create(
                        builder.stockMarketModule,
                        stockMarketInteractorImplProvider));
        // This chain is built anew for each component instance, so it is not shared with a
        // DaggerSearchComponent.
        this.provideOptionalRepositoryProvider =
                d_2.a(OptionalDbModule_ProvideOptionalRepositoryFactory.create(
                        builder.optionalDbModule,
                        OptionalStoreProvider.create()));
        this.optionalDbInteractorImplMembersInjector =
                OptionalProvider_MembersInjector.create(b_2.a(),
                        provideOptionalRepositoryProvider);
        this.optionalDbInteractorImplProvider =
                OptionalProvider_Factory.create(
                        optionalDbInteractorImplMembersInjector);
        this.provideOptionalInteractorProvider =
                d_2.a(OptionalDbModule_ProvideOptionalInteractorFactory.create(
                        builder.optionalDbModule,
                        optionalDbInteractorImplProvider));
        // Needs both the quote interactor and the optional interactor, so both chains must be
        // complete first.
        this.stockMarketPresenterImplMembersInjector =
                StockMarketPresenterImpl_MembersInjector.create(
                        basePresenterMembersInjector,
                        provideStockMarketInteractorProvider,
                        provideOptionalInteractorProvider);
        this.stockMarketPresenterImplProvider =
                StockMarketPresenterImpl_Factory.create(
                        stockMarketPresenterImplMembersInjector);
        this.provideStockMarketPresenterProvider =
                d_2.a(
                        StockMarketModule_ProvideStockMarketPresenterFactory.create(builder.stockMarketModule,
                                stockMarketPresenterImplProvider));
        // The activity injectors come last. The StockMarketActivity_ injector is built from the
        // StockMarketActivity one, which is built from the BaseActivity one.
        this.baseActivityMembersInjector =
                ActivityMembersInjector.create(b_2.a(),
                        provideStockMarketPresenterProvider);
        this.stockMarketActivityMembersInjector =
                b_2.a(baseActivityMembersInjector);
        this.stockMarketActivity_MembersInjector =
                b_2.a(stockMarketActivityMembersInjector);
    }

    /**
     * Runs the outermost injector built at the end of initialize.
     */
    @Override
    public void inject(StockMarketActivity_ activity) {
        stockMarketActivity_MembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private StockMarketModule stockMarketModule;

        private OptionalDbModule optionalDbModule;

        private Builder() {
        }

        /**
         * Fills only the modules that were not set, so an explicitly set module is kept.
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
         * Rejects null at once. Without this check, build() would quietly replace the missing
         * module with a default one.
         */
        public Builder stockMarketModule(StockMarketModule stockMarketModule) {
            if (stockMarketModule == null) {
                throw new NullPointerException("stockMarketModule");
            }
            this.stockMarketModule = stockMarketModule;
            return this;
        }

        public Builder optionalDbModule(OptionalDbModule optionalDbModule) {
            if (optionalDbModule == null) {
                throw new NullPointerException("optionalDbModule");
            }
            this.optionalDbModule = optionalDbModule;
            return this;
        }
    }
}
