/*
 * Wires the stock market screen at run time. initialize builds a chain of providers from the
 * module's model, through four mappers, the repository and the interactor, up to the presenter. A
 * second chain, for the optional database repository and interactor, feeds the same presenter.
 * Each provider is stored in a field and passed to the next factory, so the fields must be filled
 * in dependency order. The Builder supplies the two modules, and inject pushes the finished
 * presenter into an activity through a chain of member injectors.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.MembersInjector;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import com.garvifen.domain.interactor.market.StockMarketInteractor;
import com.garvifen.domain.interactor.market.OptionalDbInteractor;
import com.garvifen.domain.interactor.market.impl.StockMarketInteractorImplMembersInjector;
import com.garvifen.domain.interactor.market.impl.OptionalDbInteractorImpl;
import com.garvifen.domain.interactor.market.impl.OptionalDbInteractorImplFactory;
import com.garvifen.domain.interactor.market.impl.OptionalDbInteractorImplMembersInjector;
import com.garvifen.domain.interactor.market.impl.StockMarketInteractorImpl;
import com.garvifen.domain.interactor.market.impl.StockMarketInteractorImplFactory;
import com.garvifen.domain.repository.market.OptionalDbRepository;
import com.garvifen.domain.repository.market.StockMarketRepository;
import com.garvifen.model.entities.mapper.KChartMapper;
import com.garvifen.model.entities.mapper.KChartMapper_Factory;
import com.garvifen.model.entities.mapper.StockMapper;
import com.garvifen.model.entities.mapper.StockMapper_Factory;
import com.garvifen.model.entities.mapper.TimeTrend5Mapper;
import com.garvifen.model.entities.mapper.TimeTrend5Mapper_Factory;
import com.garvifen.model.entities.mapper.TimeTrendMapper;
import com.garvifen.model.entities.mapper.TimeTrendMapper_Factory;
import com.garvifen.model.repository.market.OptionalDbRepositoryImpl_Factory;
import com.garvifen.model.repository.market.StockMarketRepositoryImpl;
import com.garvifen.model.repository.market.StockMarketRepositoryImpl_Factory;
import com.garvifen.model.repository.market.StockMarketRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.market.IStockMarketModel;
import com.garvifen.phoenix.dependencies.PresenterDependencies;
import com.garvifen.phoenix.di.module.market.OptionalDbModule;
import com.garvifen.phoenix.di.module.market.OptionalDbModule_ProvideOptionalInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalDbModule_ProvideOptionalRepositoryFactory;
import com.garvifen.phoenix.di.module.market.StockMarketModule;
import com.garvifen.phoenix.di.module.market.StockMarketModule_ProvideStockMarketInteractorFactory;
import com.garvifen.phoenix.di.module.market.StockMarketModule_ProvideStockMarketModelFactory;
import com.garvifen.phoenix.di.module.market.StockMarketModule_ProvideStockMarketPresenterFactory;
import com.garvifen.phoenix.di.module.market.StockMarketModule_ProvideStockMarketRepositoryFactory;
import com.garvifen.phoenix.mvp.view.market.StockMarketView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.market.IStockMarketPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMarketPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMarketPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMarketPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.market.StockMarketActivity;
import com.garvifen.phoenix.views.activities.market.StockMarketActivity_;

/**
 * Each component instance owns its own ScopedProvider caches. Objects wrapped in them are shared
 * across inject calls on one component, but never between two components.
 */
public final class DaggerStockMarketComponent implements StockMarketComponent {
    private MembersInjector<BaseActivity<IStockMarketPresenter>> baseActivityMembersInjector;

    private MembersInjector<BasePresenter<StockMarketView>> basePresenterMembersInjector;

    /**
     * Scoped, so the module's model is created once per component and shared by every repository
     * this component creates.
     */
    private Provider<IStockMarketModel> provideStockMarketModelProvider;

    /**
     * The four mapper providers are not wrapped in ScopedProvider, so this component keeps no
     * cached mapper instance.
     */
    private Provider<KChartMapper> kChartMapperProvider;

    private Provider<StockMapper> stockMapperProvider;

    private Provider<TimeTrendMapper> timeTrendMapperProvider;

    private Provider<TimeTrend5Mapper> timeTrend5MapperProvider;

    private MembersInjector<StockMarketRepositoryImpl> stockMarketRepositoryImplMembersInjector;

    /**
     * Unscoped provider of the concrete repository. Its only reader is the module factory behind
     * provideStockMarketRepositoryProvider.
     */
    private Provider<StockMarketRepositoryImpl> stockMarketRepositoryImplProvider;

    private Provider<StockMarketRepository> provideStockMarketRepositoryProvider;

    private MembersInjector<StockMarketInteractorImpl> stockMarketInteractorImplMembersInjector;

    private Provider<StockMarketInteractorImpl> stockMarketInteractorImplProvider;

    private Provider<StockMarketInteractor> provideStockMarketInteractorProvider;

    private Provider<OptionalDbRepository> provideOptionalRepositoryProvider;

    private MembersInjector<OptionalDbInteractorImpl> optionalDbInteractorImplMembersInjector;

    private Provider<OptionalDbInteractorImpl> optionalDbInteractorImplProvider;

    private Provider<OptionalDbInteractor> provideOptionalInteractorProvider;

    private MembersInjector<StockMarketPresenterImpl> stockMarketPresenterImplMembersInjector;

    private Provider<StockMarketPresenterImpl> stockMarketPresenterImplProvider;

    private Provider<IStockMarketPresenter> provideStockMarketPresenterProvider;

    /**
     * These two injectors form a forwarding chain: the StockMarketActivity_ injector calls the
     * StockMarketActivity one, which calls baseActivityMembersInjector.
     */
    private MembersInjector<StockMarketActivity> stockMarketActivityMembersInjector;

    private MembersInjector<StockMarketActivity_> stockMarketActivity_MembersInjector;

    /**
     * Private, so instances come only from Builder.build, which guarantees that both modules are
     * non-null. The assert runs only when assertions are enabled.
     */
    private DaggerStockMarketComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Gives a component with default modules, the same as calling builder().build() without any
     * setters.
     */
    public static StockMarketComponent create() {
        return builder().build();
    }

    /**
     * Assigns every field in dependency order. Each factory receives the current field values, so
     * moving a step above one it references would hand that factory null instead of a provider.
     */
    private void initialize(final Builder builder) {

        // Base presenter injector, passed below as the first argument of
        // StockMarketPresenterImpl_MembersInjector.create.
        this.basePresenterMembersInjector = BasePresenter_MembersInjector.create(PresenterDependencies.create());

        // ScopedProvider makes the module's model on the first get and returns that same instance
        // afterwards for this component.
        this.provideStockMarketModelProvider =
                ScopedProvider.create(StockMarketModule_ProvideStockMarketModelFactory.create(builder.stockMarketModule));

        // Each mapper gets a no-op members injector, so nothing beyond construction is supplied to
        // it.
        this.stockMapperProvider = StockMapper_Factory.create(MembersInjectors.noOp());

        this.timeTrendMapperProvider = TimeTrendMapper_Factory.create(MembersInjectors.noOp());

        this.timeTrend5MapperProvider = TimeTrend5Mapper_Factory.create(MembersInjectors.noOp());

        this.kChartMapperProvider = KChartMapper_Factory.create(MembersInjectors.noOp());

        // The repository's members come from the scoped model and the four unscoped mapper
        // providers. The leading no-op injector adds no further members.
        this.stockMarketRepositoryImplMembersInjector =
                StockMarketRepositoryImpl_MembersInjector.create(
                        MembersInjectors.noOp(),
                        provideStockMarketModelProvider,
                        stockMapperProvider,
                        timeTrendMapperProvider,
                        timeTrend5MapperProvider,
                        kChartMapperProvider);

        // Factory for the concrete repository, built around the injector above so that each
        // instance receives the providers listed there.
        this.stockMarketRepositoryImplProvider =
                StockMarketRepositoryImpl_Factory.create(stockMarketRepositoryImplMembersInjector);

        // The module method chooses which StockMarketRepository to expose, given the impl
        // provider. ScopedProvider caches that result, so the interactor chain shares one
        // repository per component.
        this.provideStockMarketRepositoryProvider =
                ScopedProvider.create(
                        StockMarketModule_ProvideStockMarketRepositoryFactory.create(
                                builder.stockMarketModule, stockMarketRepositoryImplProvider));

        // The interactor's only injected dependency is the scoped repository, so every interactor
        // made here sees the same repository.
        this.stockMarketInteractorImplMembersInjector =
                StockMarketInteractorImplMembersInjector.create(
                        MembersInjectors.noOp(), provideStockMarketRepositoryProvider);

        this.stockMarketInteractorImplProvider =
                StockMarketInteractorImplFactory.create(stockMarketInteractorImplMembersInjector);

        // Scoped, so the presenter below receives one cached market interactor per component.
        this.provideStockMarketInteractorProvider =
                ScopedProvider.create(
                        StockMarketModule_ProvideStockMarketInteractorFactory.create(
                                builder.stockMarketModule, stockMarketInteractorImplProvider));

        // An independent chain: the optional database repository comes from OptionalDbModule, with
        // a factory that takes no dependencies, and is cached per component.
        this.provideOptionalRepositoryProvider =
                ScopedProvider
                        .create(OptionalDbModule_ProvideOptionalRepositoryFactory.create(builder.optionalDbModule,
                                OptionalDbRepositoryImpl_Factory.create()));

        // Same pattern as the market interactor, but fed by the optional repository instead.
        this.optionalDbInteractorImplMembersInjector =
                OptionalDbInteractorImplMembersInjector
                        .create(MembersInjectors.noOp(), provideOptionalRepositoryProvider);

        this.optionalDbInteractorImplProvider =
                OptionalDbInteractorImplFactory.create(optionalDbInteractorImplMembersInjector);

        this.provideOptionalInteractorProvider =
                ScopedProvider.create(
                        OptionalDbModule_ProvideOptionalInteractorFactory.create(builder.optionalDbModule,
                                optionalDbInteractorImplProvider));

        // The presenter needs both chains: the base presenter injector, the scoped market
        // interactor and the scoped optional interactor.
        this.stockMarketPresenterImplMembersInjector =
                StockMarketPresenterImpl_MembersInjector
                        .create(basePresenterMembersInjector,
                                provideStockMarketInteractorProvider,
                                provideOptionalInteractorProvider);

        this.stockMarketPresenterImplProvider =
                StockMarketPresenterImpl_Factory.create(stockMarketPresenterImplMembersInjector);

        // Scoped, so every activity injected through this component gets the same presenter
        // instance.
        this.provideStockMarketPresenterProvider =
                ScopedProvider.create(
                        StockMarketModule_ProvideStockMarketPresenterFactory.create(
                                builder.stockMarketModule, stockMarketPresenterImplProvider));

        // The activity's base injector reads the scoped presenter provider, which ties the
        // activity to the presenter built above.
        this.baseActivityMembersInjector =
                BaseActivityMembersInjector.create(
                        MembersInjectors.noOp(), provideStockMarketPresenterProvider);

        // delegatingTo only accepts an injector for a supertype, so StockMarketActivity forwards
        // to its BaseActivity injector, and StockMarketActivity_ forwards to the
        // StockMarketActivity one.
        this.stockMarketActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);

        this.stockMarketActivity_MembersInjector =
                MembersInjectors.delegatingTo(stockMarketActivityMembersInjector);
    }

    @Override
    public void inject(StockMarketActivity_ activity) {
        // Runs the whole forwarding chain, so the activity is filled from the scoped providers;
        // repeated calls on one component reuse the cached objects.
        stockMarketActivity_MembersInjector.injectMembers(activity);
    }

    /**
     * Holds the two modules until build. Any module left unset is replaced by a new default
     * instance, so a builder with no setter calls is valid.
     */
    public static final class Builder {
        private StockMarketModule stockMarketModule;

        private OptionalDbModule optionalDbModule;

        private Builder() {
        }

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
         * Rejects null at once with a NullPointerException naming the module, so build only
         * defaults modules that were never set. A second call replaces the earlier module.
         */
        public Builder stockMarketModule(StockMarketModule stockMarketModule) {
            if (stockMarketModule == null) {
                throw new NullPointerException("stockMarketModule");
            }
            this.stockMarketModule = stockMarketModule;
            return this;
        }

        /**
         * Same null rule as stockMarketModule; the module given here backs both the optional
         * repository and the optional interactor.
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
