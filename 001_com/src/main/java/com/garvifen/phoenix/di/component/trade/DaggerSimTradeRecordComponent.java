/*
 * Wires the simulated trade-record screen: initialize chains providers so a SimTradeApi and an
 * OrderMapper feed the simulated repository, the repository feeds the interactor, and the
 * interactor feeds the presenter that the fragment receives. Every module binding is wrapped in
 * ScopedProvider, so one component hands out a single API, repository, interactor and presenter
 * however often they are requested. The Builder supplies the one SimTradeRecordModule that all
 * four module factories read, and inject pushes the finished graph into a TradeRecordFragment_.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.trade.TradeRecordInteractor;
import com.garvifen.domain.interactor.trade.impl.TradeRecordInteractorImpl;
import com.garvifen.domain.interactor.trade.impl.TradeRecordInteractorImpl_Factory;
import com.garvifen.domain.interactor.trade.impl.TradeRecordInteractorImpl_MembersInjector;
import com.garvifen.domain.repository.trade.TradeRecordRepository;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.OrderMapper_Factory;
import com.garvifen.model.repository.trade.TradeRecordRepositorySimImpl;
import com.garvifen.model.repository.trade.TradeRecordRepositorySimImpl_Factory;
import com.garvifen.model.repository.trade.TradeRecordRepositorySimImpl_MembersInjector;
import com.garvifen.model.rest.api.SimTradeApi;
import com.garvifen.phoenix.common.PresenterDependencies;
import com.garvifen.phoenix.di.module.trade.SimTradeRecordModule;
import com.garvifen.phoenix.di.module.trade.SimTradeRecordModule_ProvideSimTradeApiFactory;
import com.garvifen.phoenix.di.module.trade.SimTradeRecordModule_ProvideTradeRecordInteractorFactory;
import com.garvifen.phoenix.di.module.trade.SimTradeRecordModule_ProvideTradeRecordPresenterFactory;
import com.garvifen.phoenix.di.module.trade.SimTradeRecordModule_ProvideTradeRecordRepositoryFactory;
import com.garvifen.phoenix.mvp.view.trade.TradeRecordView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.BaseFragment_MembersInjector;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment_;

/**
 * Keeps every provider as a field so scoped instances live as long as this component; a second
 * component gets its own set.
 */
public final class DaggerSimTradeRecordComponent implements SimTradeRecordComponent {

    public static final class Builder {
        private SimTradeRecordModule simTradeRecordModule;

        private Builder() {
        }

        /**
         * Uses a fresh SimTradeRecordModule when none was set, so create() and builder().build()
         * give the same default graph.
         */
        public SimTradeRecordComponent build() {
            if (simTradeRecordModule == null) {
                simTradeRecordModule = new SimTradeRecordModule();
            }
            return new DaggerSimTradeRecordComponent(this);
        }

        /**
         * Rejects null at once with a NullPointerException naming the module, instead of letting
         * build() quietly substitute a default; returns this for chaining.
         */
        public Builder simTradeRecordModule(SimTradeRecordModule simTradeRecordModule) {
            if (simTradeRecordModule == null) {
                throw new NullPointerException("simTradeRecordModule");
            }
            this.simTradeRecordModule = simTradeRecordModule;
            return this;
        }
    }

    private MembersInjector<BasePresenter<TradeRecordView>> basePresenterMembersInjector;

    /**
     * Scoped: the first get() asks the module and later calls return the same API.
     */
    private Provider<SimTradeApi> provideSimTradeApiProvider;

    private Provider<TradeRecordInteractor> provideTradeRecordInteractorProvider;

    private MembersInjector<TradeRecordInteractorImpl> tradeRecordInteractorImplMembersInjector;

    private Provider<TradeRecordInteractorImpl> tradeRecordInteractorImplProvider;

    private MembersInjector<TradeRecordPresenterImpl> tradeRecordPresenterImplMembersInjector;

    private Provider<TradeRecordPresenterImpl> tradeRecordPresenterImplProvider;

    private Provider<TradeRecordRepository> provideTradeRecordRepositoryProvider;

    private MembersInjector<TradeRecordRepositorySimImpl> tradeRecordRepositorySimImplMembersInjector;

    private Provider<TradeRecordRepositorySimImpl> tradeRecordRepositorySimImplProvider;

    /**
     * Unscoped, so it caches nothing; mappers are built when the repository injector runs.
     */
    private Provider<OrderMapper> orderMapperProvider;

    private Provider<ITradeRecordPresenter> provideTradeRecordPresenterProvider;

    /**
     * Fragment injectors chain: TradeRecordFragment_ delegates to TradeRecordFragment, which
     * delegates to the BaseFragment injector that sets the presenter.
     */
    private MembersInjector<TradeRecordFragment_> tradeRecordFragment_MembersInjector;

    private MembersInjector<BaseFragment<ITradeRecordPresenter>> baseFragmentMembersInjector;

    private MembersInjector<TradeRecordFragment> tradeRecordFragmentMembersInjector;

    /**
     * The assert only runs with assertions enabled; initialize must finish before inject can be
     * used.
     */
    private DaggerSimTradeRecordComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static SimTradeRecordComponent create() {
        return builder().build();
    }

    /**
     * Each assignment reads only fields set above it, so moving a line before the one that fills
     * its argument would pass a still-null field into that factory.
     */
    private void initialize(final Builder builder) {
        this.basePresenterMembersInjector = BasePresenter_MembersInjector.create(PresenterDependencies.create());
        this.provideSimTradeApiProvider = ScopedProvider
                .create(SimTradeRecordModule_ProvideSimTradeApiFactory.create(builder.simTradeRecordModule));
        // OrderMapper has no injected members, so its factory gets the no-op injector.
        this.orderMapperProvider = OrderMapper_Factory.create(MembersInjectors.noOp());
        // The simulated repository is field-injected with the scoped API and a mapper, built by
        // its factory, then bound through the module as TradeRecordRepository.
        this.tradeRecordRepositorySimImplMembersInjector = TradeRecordRepositorySimImpl_MembersInjector
                .create(this.provideSimTradeApiProvider, this.orderMapperProvider);
        this.tradeRecordRepositorySimImplProvider = TradeRecordRepositorySimImpl_Factory
                .create(this.tradeRecordRepositorySimImplMembersInjector);
        this.provideTradeRecordRepositoryProvider = ScopedProvider
                .create(SimTradeRecordModule_ProvideTradeRecordRepositoryFactory.create(builder.simTradeRecordModule,
                        this.tradeRecordRepositorySimImplProvider));
        // noOp covers the interactor's supertype, which needs nothing; only the scoped repository
        // is injected.
        this.tradeRecordInteractorImplMembersInjector = TradeRecordInteractorImpl_MembersInjector
                .create(MembersInjectors.noOp(), this.provideTradeRecordRepositoryProvider);
        this.tradeRecordInteractorImplProvider = TradeRecordInteractorImpl_Factory
                .create(this.tradeRecordInteractorImplMembersInjector);
        this.provideTradeRecordInteractorProvider = ScopedProvider
                .create(SimTradeRecordModule_ProvideTradeRecordInteractorFactory.create(builder.simTradeRecordModule,
                        this.tradeRecordInteractorImplProvider));
        // Combines the BasePresenter injector for inherited members with the scoped interactor.
        this.tradeRecordPresenterImplMembersInjector = TradeRecordPresenterImpl_MembersInjector
                .create(this.basePresenterMembersInjector, this.provideTradeRecordInteractorProvider);
        this.tradeRecordPresenterImplProvider = TradeRecordPresenterImpl_Factory
                .create(this.tradeRecordPresenterImplMembersInjector);
        this.provideTradeRecordPresenterProvider = ScopedProvider
                .create(SimTradeRecordModule_ProvideTradeRecordPresenterFactory.create(builder.simTradeRecordModule,
                        this.tradeRecordPresenterImplProvider));
        // BaseFragment holds the presenter field; its own supertype needs nothing, hence noOp.
        this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(MembersInjectors.noOp(),
                this.provideTradeRecordPresenterProvider);
        // The fragment subclasses add no injected fields, so delegatingTo reuses the BaseFragment
        // injector unchanged.
        this.tradeRecordFragmentMembersInjector = (MembersInjectors.delegatingTo(
                this.baseFragmentMembersInjector));
        this.tradeRecordFragment_MembersInjector = MembersInjectors
                .delegatingTo(this.tradeRecordFragmentMembersInjector);
    }

    /**
     * The first call creates the presenter and the scoped objects under it; later calls on this
     * component reuse them.
     */
    @Override
    public void inject(TradeRecordFragment_ fragment_) {
        tradeRecordFragment_MembersInjector.injectMembers(fragment_);
    }
}
