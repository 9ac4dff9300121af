/*
 * Wires the US stock objects into MainActivity_. initialize chains a scoped model into the
 * repository, then the interactor, then the presenter, all provided by StockUSModule and each
 * cached per component. inject then sets the presenter on the activity through forwarding member
 * injectors. Because every factory captures the field values when it is created, initialize must
 * assign the fields in dependency order.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.MembersInjector;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import com.garvifen.domain.interactor.market.StockUSInteractor;
import com.garvifen.domain.interactor.market.impl.StockUSInteractorImpl;
import com.garvifen.domain.interactor.market.impl.StockUSInteractorImplFactory;
import com.garvifen.domain.interactor.market.impl.StockUSInteractorImplMembersInjector;
import com.garvifen.domain.repository.market.StockUSRepository;
import com.garvifen.model.repository.market.StockUSRepositoryImpl;
import com.garvifen.model.repository.market.StockUSRepositoryImpl_Factory;
import com.garvifen.model.repository.market.StockUSRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.market.IStockUSModel;
import com.garvifen.phoenix.dependencies.PresenterDependencies;
import com.garvifen.phoenix.di.module.market.StockUSModule;
import com.garvifen.phoenix.di.module.market.StockUSModule_ProvideStockUSInteractorFactory;
import com.garvifen.phoenix.di.module.market.StockUSModule_ProvideStockUSModelFactory;
import com.garvifen.phoenix.di.module.market.StockUSModule_ProvideStockUSPresenterFactory;
import com.garvifen.phoenix.di.module.market.StockUSModule_ProvideStockUSRepositoryFactory;
import com.garvifen.phoenix.mvp.view.market.StockUSView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.market.IStockUSPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.MainActivity;
import com.garvifen.phoenix.views.activities.MainActivity_;

/**
 * The injected activity is MainActivity_, which MainComponent also declares an inject method for.
 */
public final class DaggerStockUSComponent implements StockUSComponent {
    private MembersInjector<BaseActivity<IStockUSPresenter>> baseActivityMembersInjector;

    private MembersInjector<BasePresenter<StockUSView>> basePresenterMembersInjector;

    /**
     * Scoped, so the US model is built once per component and reused by each repository instance.
     */
    private Provider<IStockUSModel> provideStockUSModelProvider;

    private MembersInjector<StockUSRepositoryImpl> stockUSRepositoryImplMembersInjector;

    private Provider<StockUSRepositoryImpl> stockUSRepositoryImplProvider;

    private Provider<StockUSRepository> provideStockUSRepositoryProvider;

    private MembersInjector<StockUSInteractorImpl> stockUSInteractorImplMembersInjector;

    private Provider<StockUSInteractorImpl> stockUSInteractorImplProvider;

    private Provider<StockUSInteractor> provideStockUSInteractorProvider;

    private MembersInjector<StockUSPresenterImpl> stockUSPresenterImplMembersInjector;

    private Provider<StockUSPresenterImpl> stockUSPresenterImplProvider;

    private Provider<IStockUSPresenter> provideStockUSPresenterProvider;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    /**
     * Forwards to mainActivityMembersInjector, which forwards in turn to
     * baseActivityMembersInjector.
     */
    private MembersInjector<MainActivity_> mainActivity_MembersInjector;

    /**
     * Only Builder.build calls this constructor, so the builder always holds a non-null module;
     * the assert runs only when assertions are enabled.
     */
    private DaggerStockUSComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static StockUSComponent create() {
        return builder().build();
    }

    /**
     * Each line depends on the fields assigned before it; reordering would pass null into a
     * factory.
     */
    private void initialize(final Builder builder) {

        this.basePresenterMembersInjector = BasePresenter_MembersInjector.create(PresenterDependencies.create());

        this.provideStockUSModelProvider = ScopedProvider.create(StockUSModule_ProvideStockUSModelFactory.create(builder.stockUSModule));

        // The repository's only injected dependency is the scoped model.
        this.stockUSRepositoryImplMembersInjector = StockUSRepositoryImpl_MembersInjector.create(provideStockUSModelProvider);

        this.stockUSRepositoryImplProvider = StockUSRepositoryImpl_Factory.create(stockUSRepositoryImplMembersInjector);

        // The module decides which StockUSRepository to expose from the impl provider, and
        // ScopedProvider keeps a single result for this component.
        this.provideStockUSRepositoryProvider = ScopedProvider.create(StockUSModule_ProvideStockUSRepositoryFactory.create(
                builder.stockUSModule,
                stockUSRepositoryImplProvider));

        // The no-op injector adds no members; the interactor gets only the scoped repository.
        this.stockUSInteractorImplMembersInjector =
                StockUSInteractorImplMembersInjector.create(MembersInjectors.noOp(), provideStockUSRepositoryProvider);

        this.stockUSInteractorImplProvider = StockUSInteractorImplFactory.create(stockUSInteractorImplMembersInjector);

        this.provideStockUSInteractorProvider =
                ScopedProvider.create(StockUSModule_ProvideStockUSInteractorFactory.create(builder.stockUSModule, stockUSInteractorImplProvider));

        // The base presenter injector and the scoped interactor are what the US presenter is
        // given.
        this.stockUSPresenterImplMembersInjector =
                StockUSPresenterImpl_MembersInjector.create(basePresenterMembersInjector, provideStockUSInteractorProvider);

        this.stockUSPresenterImplProvider = StockUSPresenterImpl_Factory.create(stockUSPresenterImplMembersInjector);

        // Scoped, so MainActivity_ instances injected by one component share one presenter.
        this.provideStockUSPresenterProvider =
                ScopedProvider.create(StockUSModule_ProvideStockUSPresenterFactory.create(builder.stockUSModule, stockUSPresenterImplProvider));

        this.baseActivityMembersInjector =
                BaseActivityMembersInjector.create(MembersInjectors.noOp(), provideStockUSPresenterProvider);

        // MainActivity_ and MainActivity injection both end at the BaseActivity injector that sets
        // the scoped presenter.
        this.mainActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);

        this.mainActivity_MembersInjector = MembersInjectors.delegatingTo(mainActivityMembersInjector);
    }

    @Override
    public void inject(MainActivity_ activity) {
        // Fills the activity from the providers built in initialize; later calls on the same
        // component reuse the cached objects.
        mainActivity_MembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private StockUSModule stockUSModule;

        private Builder() {
        }

        /**
         * Defaults to a new StockUSModule when none was set, so create() works without arguments.
         */
        public StockUSComponent build() {
            if (stockUSModule == null) {
                this.stockUSModule = new StockUSModule();
            }
            return new DaggerStockUSComponent(this);
        }

        /**
         * Refuses null with a NullPointerException naming the module; a non-null module replaces
         * any earlier one.
         */
        public Builder stockUSModule(StockUSModule stockUSModule) {
            if (stockUSModule == null) {
                throw new NullPointerException("stockUSModule");
            }
            this.stockUSModule = stockUSModule;
            return this;
        }
    }
}
