/*
 * Wires the "stock more" screen: initialize chains a scoped model into the repository, then the
 * interactor, then the presenter, each step cached per component. The Builder supplies the single
 * module, and inject passes the presenter into StockMoreActivity_ through forwarding member
 * injectors. Fields must be assigned in dependency order, because each factory captures the field
 * values at the moment it is created.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.MembersInjector;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import com.garvifen.domain.interactor.market.StockMoreInteractor;
import com.garvifen.domain.interactor.market.impl.StockMoreInteractorImpl;
import com.garvifen.domain.interactor.market.impl.StockMoreInteractorImplFactory;
import com.garvifen.domain.interactor.market.impl.StockMoreInteractorImplMembersInjector;
import com.garvifen.domain.repository.market.StockMoreRepository;
import com.garvifen.model.repository.market.StockMoreRepositoryImpl;
import com.garvifen.model.repository.market.StockMoreRepositoryImpl_Factory;
import com.garvifen.model.repository.market.StockMoreRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.market.IStockMoreModel;
import com.garvifen.phoenix.dependencies.PresenterDependencies;
import com.garvifen.phoenix.di.module.market.StockMoreModule;
import com.garvifen.phoenix.di.module.market.StockMoreModule_ProvideStockMoreInteractorFactory;
import com.garvifen.phoenix.di.module.market.StockMoreModule_ProvideStockMoreModelFactory;
import com.garvifen.phoenix.di.module.market.StockMoreModule_ProvideStockMorePresenterFactory;
import com.garvifen.phoenix.di.module.market.StockMoreModule_ProvideStockMoreRepositoryFactory;
import com.garvifen.phoenix.mvp.view.market.StockMoreView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.market.IStockMorePresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMorePresenterImpl;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMorePresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMorePresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.StockMoreActivity;
import com.garvifen.phoenix.views.activities.StockMoreActivity_;

/**
 * Each instance keeps its own scoped caches, so a new component from create() yields new model,
 * repository, interactor and presenter objects.
 */
public final class DaggerStockMoreComponent implements StockMoreComponent {
    private MembersInjector<BaseActivity<IStockMorePresenter>> baseActivityMembersInjector;

    private MembersInjector<BasePresenter<StockMoreView>> basePresenterMembersInjector;

    /**
     * Scoped, so one model from StockMoreModule serves every repository this component creates.
     */
    private Provider<IStockMoreModel> provideStockMoreModelProvider;

    /**
     * Unlike the market component, the repository injector here takes only the model provider,
     * with no mappers and no supertype injector.
     */
    private MembersInjector<StockMoreRepositoryImpl> stockMoreRepositoryImplMembersInjector;

    private Provider<StockMoreRepositoryImpl> stockMoreRepositoryImplProvider;

    private Provider<StockMoreRepository> provideStockMoreRepositoryProvider;

    private MembersInjector<StockMoreInteractorImpl> stockMoreInteractorImplMembersInjector;

    private Provider<StockMoreInteractorImpl> stockMoreInteractorImplProvider;

    private Provider<StockMoreInteractor> provideStockMoreInteractorProvider;

    private MembersInjector<StockMorePresenterImpl> stockMorePresenterImplMembersInjector;

    private Provider<StockMorePresenterImpl> stockMorePresenterImplProvider;

    private Provider<IStockMorePresenter> provideStockMorePresenterProvider;

    private MembersInjector<StockMoreActivity> stockMoreActivityMembersInjector;

    private MembersInjector<StockMoreActivity_> stockMoreActivity_MembersInjector;

    /**
     * Private, so Builder.build is the only way in, and the module is never null there.
     */
    private DaggerStockMoreComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static StockMoreComponent create() {
        return builder().build();
    }

    /**
     * Order matters: each create call below reads fields assigned above it, and a field read
     * before its assignment would still be null.
     */
    private void initialize(final Builder builder) {

        this.basePresenterMembersInjector = BasePresenter_MembersInjector.create(PresenterDependencies.create());

        // ScopedProvider creates the model on the first get and returns the same object on later
        // calls.
        this.provideStockMoreModelProvider = ScopedProvider.create(StockMoreModule_ProvideStockMoreModelFactory.create(builder.stockMoreModule));

        this.stockMoreRepositoryImplMembersInjector = StockMoreRepositoryImpl_MembersInjector.create(provideStockMoreModelProvider);

        this.stockMoreRepositoryImplProvider = StockMoreRepositoryImpl_Factory.create(stockMoreRepositoryImplMembersInjector);

        // The module chooses the StockMoreRepository to expose from the impl provider; the scoped
        // wrapper then keeps that choice for the component's lifetime.
        this.provideStockMoreRepositoryProvider = ScopedProvider.create(StockMoreModule_ProvideStockMoreRepositoryFactory.create(
                builder.stockMoreModule,
                stockMoreRepositoryImplProvider));

        // The no-op first argument adds no members, so only the scoped repository is injected into
        // the interactor.
        this.stockMoreInteractorImplMembersInjector =
                StockMoreInteractorImplMembersInjector.create(
                        MembersInjectors.noOp(), provideStockMoreRepositoryProvider);

        this.stockMoreInteractorImplProvider =
                StockMoreInteractorImplFactory.create(stockMoreInteractorImplMembersInjector);

        this.provideStockMoreInteractorProvider =
                ScopedProvider.create(
                        StockMoreModule_ProvideStockMoreInteractorFactory.create(
                                builder.stockMoreModule, stockMoreInteractorImplProvider));

        // Unlike the market presenter, this presenter receives a single interactor provider
        // alongside the base presenter injector.
        this.stockMorePresenterImplMembersInjector =
                StockMorePresenterImpl_MembersInjector.create(basePresenterMembersInjector, provideStockMoreInteractorProvider);

        this.stockMorePresenterImplProvider =
                StockMorePresenterImpl_Factory.create(stockMorePresenterImplMembersInjector);

        // Scoped, so repeated inject calls on one component share one presenter.
        this.provideStockMorePresenterProvider =
                ScopedProvider.create(StockMoreModule_ProvideStockMorePresenterFactory.create(builder.stockMoreModule, stockMorePresenterImplProvider));

        // Hands the scoped presenter provider to the activity's base injector.
        this.baseActivityMembersInjector =
                BaseActivityMembersInjector.create(MembersInjectors.noOp(), provideStockMorePresenterProvider);

        // The two forwarding injectors pass StockMoreActivity_ and StockMoreActivity injection
        // down to baseActivityMembersInjector, which is the only one here that supplies a member.
        this.stockMoreActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);

        this.stockMoreActivity_MembersInjector = MembersInjectors.delegatingTo(stockMoreActivityMembersInjector);
    }

    @Override
    public void inject(StockMoreActivity_ activity) {
        // Entry point for the activity. It fills the activity from the cached providers built in
        // initialize.
        stockMoreActivity_MembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private StockMoreModule stockMoreModule;

        private Builder() {
        }

        /**
         * A missing module is replaced by a default StockMoreModule, so builder().build() and
         * create() behave the same.
         */
        public StockMoreComponent build() {
            if (stockMoreModule == null) {
                this.stockMoreModule = new StockMoreModule();
            }
            return new DaggerStockMoreComponent(this);
        }

        /**
         * Null is refused with a NullPointerException naming the module, instead of falling back
         * to the default.
         */
        public Builder stockMoreModule(StockMoreModule stockMoreModule) {
            if (stockMoreModule == null) {
                throw new NullPointerException("stockMoreModule");
            }
            this.stockMoreModule = stockMoreModule;
            return this;
        }
    }
}
