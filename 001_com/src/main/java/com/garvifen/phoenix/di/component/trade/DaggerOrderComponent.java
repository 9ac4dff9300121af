/*
 * Wires the order screen's dependencies and injects them into OrderFragment_ instances. initialize
 * builds providers in dependency order: the trade model plus the order, stock and trade account
 * mappers feed the repository, which feeds the interactor, which feeds the presenter, whose
 * provider feeds the fragment injector. The model, repository, interactor and presenter bindings
 * come from OrderModule's trade-named factories and are wrapped in ScopedProvider, so each
 * component instance caches one object per binding, while the mappers are not cached by the
 * component. Build with builder() or create(); inject works as soon as build returns.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.trade.impl.OrderInteractorImpl;
import com.garvifen.domain.interactor.trade.impl.OrderInteractorImpl_Factory;
import com.garvifen.domain.interactor.trade.impl.OrderInteractorImpl_MembersInjector;
import com.garvifen.domain.interactor.trade.OrderInteractor;
import com.garvifen.domain.repository.trade.OrderRepository;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.OrderMapper_Factory;
import com.garvifen.model.entities.mapper.StockMapper;
import com.garvifen.model.entities.mapper.StockMapper_Factory;
import com.garvifen.model.entities.mapper.TradeAccountMapper;
import com.garvifen.model.entities.mapper.TradeAccountMapper_Factory;
import com.garvifen.model.repository.trade.OrderRepositoryImpl;
import com.garvifen.model.repository.trade.OrderRepositoryImpl_Factory;
import com.garvifen.model.repository.trade.OrderRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.trade.IOrderModel;
import com.garvifen.phoenix.common.PresenterDependencies;
import com.garvifen.phoenix.di.module.trade.OrderModule;
import com.garvifen.phoenix.di.module.trade.OrderModule_ProvideTradeInteractorFactory;
import com.garvifen.phoenix.di.module.trade.OrderModule_ProvideTradeModelFactory;
import com.garvifen.phoenix.di.module.trade.OrderModule_ProvideTradePresenterFactory;
import com.garvifen.phoenix.di.module.trade.OrderModule_ProvideTradeRepositoryFactory;
import com.garvifen.phoenix.mvp.view.trade.OrderView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.IOrderPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.OrderPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.OrderPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.OrderPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.BaseFragment_MembersInjector;
import com.garvifen.phoenix.views.fragments.trade.OrderFragment;
import com.garvifen.phoenix.views.fragments.trade.OrderFragment_;

public final class DaggerOrderComponent implements OrderComponent {

    private MembersInjector<BasePresenter<OrderView>> basePresenterMembersInjector;

    /**
     * The model and the other provideTrade providers are scoped to this component instance.
     */
    private Provider<IOrderModel> provideTradeModelProvider;

    /**
     * None of the three mapper providers has a ScopedProvider wrapper, so the component keeps no
     * cached mapper.
     */
    private Provider<OrderMapper> orderMapperProvider;

    private Provider<StockMapper> stockMapperProvider;

    private Provider<TradeAccountMapper> tradeAccountMapperProvider;

    private MembersInjector<OrderRepositoryImpl> orderRepositoryImplMembersInjector;

    private Provider<OrderRepositoryImpl> orderRepositoryImplProvider;

    private Provider<OrderRepository> provideTradeRepositoryProvider;

    private MembersInjector<OrderInteractorImpl> orderInteractorImplMembersInjector;

    private Provider<OrderInteractorImpl> orderInteractorImplProvider;

    private Provider<OrderInteractor> provideTradeInteractorProvider;

    private MembersInjector<OrderPresenterImpl> orderPresenterImplMembersInjector;

    private Provider<OrderPresenterImpl> orderPresenterImplProvider;

    private Provider<IOrderPresenter> provideTradePresenterProvider;

    private MembersInjector<BaseFragment<IOrderPresenter>> baseFragmentMembersInjector;

    private MembersInjector<OrderFragment> orderFragmentMembersInjector;

    private MembersInjector<OrderFragment_> orderFragment_MembersInjector;

    /**
     * Only Builder.build calls this, always passing itself with a non-null module; the assert runs
     * only when assertions are enabled.
     */
    private DaggerOrderComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same as builder().build() with no module set, so a default OrderModule is created.
     */
    public static OrderComponent create() {
        return builder().build();
    }

    /**
     * Each factory captures the provider objects held in the fields when it is called, so an
     * assignment placed before the one it reads would pass null. The raw casts let a no-op
     * injector fill the supertype slot, hence the suppressed unchecked warnings.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.basePresenterMembersInjector =
                BasePresenter_MembersInjector.<OrderView>create(PresenterDependencies.create());

        this.provideTradeModelProvider =
                ScopedProvider.create(OrderModule_ProvideTradeModelFactory.create(builder.orderModule));

        // Each mapper factory is given a no-op members injector, so nothing is injected into a
        // mapper after it is constructed.
        this.orderMapperProvider =
                OrderMapper_Factory.create(MembersInjectors.<OrderMapper>noOp());

        this.stockMapperProvider =
                StockMapper_Factory.create(MembersInjectors.<StockMapper>noOp());

        this.tradeAccountMapperProvider =
                TradeAccountMapper_Factory.create(
                        MembersInjectors.<TradeAccountMapper>noOp());

        // Argument order follows the injector's create signature: model, then order, stock and
        // trade account mappers; their provider types differ, so a swap fails to compile.
        this.orderRepositoryImplMembersInjector =
                OrderRepositoryImpl_MembersInjector.create(
                        provideTradeModelProvider,
                        orderMapperProvider,
                        stockMapperProvider,
                        tradeAccountMapperProvider);

        this.orderRepositoryImplProvider =
                OrderRepositoryImpl_Factory.create(orderRepositoryImplMembersInjector);

        // Resolves OrderRepository to the OrderRepositoryImpl built above and caches it per
        // component.
        this.provideTradeRepositoryProvider =
                ScopedProvider.create(
                        OrderModule_ProvideTradeRepositoryFactory.create(
                                builder.orderModule, orderRepositoryImplProvider));

        // The no-op injector means nothing is injected at the superclass level; only the
        // repository provider is applied.
        this.orderInteractorImplMembersInjector =
                OrderInteractorImpl_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(), provideTradeRepositoryProvider);

        this.orderInteractorImplProvider =
                OrderInteractorImpl_Factory.create(orderInteractorImplMembersInjector);

        this.provideTradeInteractorProvider =
                ScopedProvider.create(
                        OrderModule_ProvideTradeInteractorFactory.create(
                                builder.orderModule, orderInteractorImplProvider));

        // Reuses the BasePresenter injector built first, parameterised on OrderView, then supplies
        // the interactor.
        this.orderPresenterImplMembersInjector =
                OrderPresenterImpl_MembersInjector.create(
                        basePresenterMembersInjector, provideTradeInteractorProvider);

        this.orderPresenterImplProvider =
                OrderPresenterImpl_Factory.create(orderPresenterImplMembersInjector);

        this.provideTradePresenterProvider =
                ScopedProvider.create(
                        OrderModule_ProvideTradePresenterFactory.create(
                                builder.orderModule, orderPresenterImplProvider));

        // Every fragment injected by one component receives this same scoped presenter provider,
        // and so the same presenter.
        this.baseFragmentMembersInjector =
                BaseFragment_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(), provideTradePresenterProvider);

        // delegatingTo reuses the base injector unchanged, so OrderFragment and OrderFragment_
        // receive only what BaseFragment receives.
        this.orderFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);

        this.orderFragment_MembersInjector = MembersInjectors.delegatingTo(orderFragmentMembersInjector);
    }

    @Override
    public void inject(OrderFragment_ fragment) {
        // Walks the delegating chain down to the BaseFragment injector.
        orderFragment_MembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private OrderModule orderModule;

        private Builder() {}

        /**
         * Falls back to a new OrderModule when none was set, so initialize never reads a null
         * module.
         */
        public OrderComponent build() {
            if (orderModule == null) {
                this.orderModule = new OrderModule();
            }
            return new DaggerOrderComponent(this);
        }

        /**
         * Throws NullPointerException naming the argument on null, instead of letting build
         * silently use the default.
         */
        public Builder orderModule(OrderModule orderModule) {
            if (orderModule == null) {
                throw new NullPointerException("orderModule");
            }
            this.orderModule = orderModule;
            return this;
        }
    }
}
