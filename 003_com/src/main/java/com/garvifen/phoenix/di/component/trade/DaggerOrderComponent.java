/*
 * Builds the order fragment's object graph and injects it into OrderFragment_. initialize links
 * providers in dependency order: the IOrderModel plus order, stock and trade-account mappers go
 * into TradeRepository, which backs the module's domain TradeService; that feeds TradeServiceImpl,
 * which feeds OrderPresenterImpl, which reaches the fragment through the BaseFragment injector.
 * The four OrderModule steps are cached by ScopedProvider, one instance per component, while the
 * mapper providers are not wrapped. Components come from create() or Builder, which defaults the
 * OrderModule.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import dagger.MembersInjector;

import com.garvifen.domain.trade.impl.TradeServiceImpl;
import com.garvifen.domain.trade.impl.TradeServiceImpl_Factory;
import com.garvifen.domain.trade.impl.TradeServiceImpl_MembersInjector;
import com.garvifen.model.trade.TradeRepository;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.OrderMapper_Factory;
import com.garvifen.model.entities.mapper.StockMapper;
import com.garvifen.model.entities.mapper.StockMapper_Factory;
import com.garvifen.model.entities.mapper.TradeAccountMapper;
import com.garvifen.model.entities.mapper.TradeAccountMapper_Factory;
import com.garvifen.model.trade.TradeRepositoryInjector;
import com.garvifen.model.trade.TradeRepositoryProvider;
import com.garvifen.model.rest.model.trade.IOrderModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.trade.OrderModule;
import com.garvifen.phoenix.di.module.trade.OrderModule_ProvideTradeInteractorFactory;
import com.garvifen.phoenix.di.module.trade.OrderModule_ProvideTradeModelFactory;
import com.garvifen.phoenix.di.module.trade.OrderModule_ProvideTradePresenterFactory;
import com.garvifen.phoenix.di.module.trade.OrderModule_ProvideTradeRepositoryFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.IOrderPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.OrderPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.OrderPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.OrderPresenterImpl_MembersInjector;
import com.garvifen.phoenix.mvp.view.account.TradeActionView;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.FragmentMembersInjector;
import com.garvifen.phoenix.views.fragments.trade.OrderFragment;
import com.garvifen.phoenix.views.fragments.trade.OrderFragment_;

public final class DaggerOrderComponent implements OrderComponent {

    /**
     * Cached api TradeService that OrderPresenterImpl receives through its members injector.
     */
    private javax.inject.Provider<com.garvifen.domain.trade.api.TradeService> provideTradeInteractorProvider;

    private javax.inject.Provider<IOrderModel> provideTradeModelProvider;

    /**
     * The three mapper providers are created with no-op injectors and no ScopedProvider, so this
     * component neither injects nor caches them.
     */
    private javax.inject.Provider<OrderMapper> orderMapperProvider;

    private javax.inject.Provider<StockMapper> stockMapperProvider;

    private javax.inject.Provider<TradeAccountMapper> tradeAccountMapperProvider;

    /**
     * Sets the cached IOrderModel and all three mappers on each TradeRepository that
     * TradeRepositoryProvider creates.
     */
    private MembersInjector<com.garvifen.model.trade.TradeRepository> orderRepositoryImplMembersInjector;

    private javax.inject.Provider<com.garvifen.model.trade.TradeRepository> orderRepositoryImplProvider;

    /**
     * Cached domain TradeService from OrderModule, built from the TradeRepository provider and
     * handed to TradeServiceImpl's injector.
     */
    private javax.inject.Provider<com.garvifen.domain.trade.TradeService> provideTradeRepositoryProvider;

    private MembersInjector<TradeServiceImpl> orderInteractorImplMembersInjector;

    private javax.inject.Provider<TradeServiceImpl> orderInteractorImplProvider;

    private javax.inject.Provider<IOrderPresenter> provideTradePresenterProvider;

    private MembersInjector<OrderPresenterImpl> orderPresenterImplMembersInjector;

    private javax.inject.Provider<OrderPresenterImpl> orderPresenterImplProvider;

    /**
     * Typed for TradeActionView, the view OrderPresenterImpl's base class is bound to in this
     * graph.
     */
    private MembersInjector<BasePresenter<TradeActionView>> basePresenterMembersInjector;

    private MembersInjector<BaseFragment<IOrderPresenter>> baseFragmentMembersInjector;

    private MembersInjector<OrderFragment> orderFragmentMembersInjector;

    private MembersInjector<OrderFragment_> orderFragment_MembersInjector;

    private DaggerOrderComponent(Builder builder) {
        // Evaluated only when assertions are on; Builder.build is the only caller.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for builder().build(), which uses a new OrderModule.
     */
    public static OrderComponent create() {
        return builder().build();
    }

    /**
     * Every line uses providers assigned above it; moving one earlier would pass a null field into
     * its create call.
     */
    private void initialize(final Builder builder) {
        // The RouterFactory router becomes the BasePresenter part of OrderPresenterImpl's
        // injection.
        this.basePresenterMembersInjector =
                BasePresenter_MembersInjector.create(RouterFactory.create());

        // ScopedProvider keeps the first IOrderModel, so the repository always sees the same model
        // within this component.
        this.provideTradeModelProvider =
                ScopedProvider.create(OrderModule_ProvideTradeModelFactory.create(builder.orderModule));

        this.orderMapperProvider = OrderMapper_Factory.create(MembersInjectors.noOp());

        this.stockMapperProvider = StockMapper_Factory.create(MembersInjectors.noOp());

        this.tradeAccountMapperProvider = TradeAccountMapper_Factory.create(MembersInjectors.noOp());

        // Argument order must match TradeRepositoryInjector.create: model first, then order, stock
        // and trade-account mappers.
        this.orderRepositoryImplMembersInjector =
                TradeRepositoryInjector.create(provideTradeModelProvider, orderMapperProvider, stockMapperProvider, tradeAccountMapperProvider);

        this.orderRepositoryImplProvider = TradeRepositoryProvider.create(orderRepositoryImplMembersInjector);

        this.provideTradeRepositoryProvider =
                ScopedProvider.create(OrderModule_ProvideTradeRepositoryFactory.create(builder.orderModule, orderRepositoryImplProvider));

        // No-op covers TradeServiceImpl's supertypes; only the cached repository is supplied.
        this.orderInteractorImplMembersInjector =
                TradeServiceImpl_MembersInjector.create(MembersInjectors.noOp(), provideTradeRepositoryProvider);

        this.orderInteractorImplProvider = TradeServiceImpl_Factory.create(orderInteractorImplMembersInjector);

        this.provideTradeInteractorProvider =
                ScopedProvider.create(OrderModule_ProvideTradeInteractorFactory.create(builder.orderModule, orderInteractorImplProvider));

        // Passing the base-presenter injector lets a single injection set the router and the
        // cached interactor.
        this.orderPresenterImplMembersInjector =
                OrderPresenterImpl_MembersInjector.create(basePresenterMembersInjector, provideTradeInteractorProvider);

        this.orderPresenterImplProvider = OrderPresenterImpl_Factory.create(orderPresenterImplMembersInjector);

        // Scoped, so every OrderFragment_ injected through one component shares the same
        // presenter.
        this.provideTradePresenterProvider =
                ScopedProvider.create(OrderModule_ProvideTradePresenterFactory.create(builder.orderModule, orderPresenterImplProvider));

        this.baseFragmentMembersInjector =
                FragmentMembersInjector.create(MembersInjectors.noOp(), provideTradePresenterProvider);

        // OrderFragment and OrderFragment_ add no injected members, so both reuse the BaseFragment
        // injector.
        this.orderFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);

        this.orderFragment_MembersInjector = MembersInjectors.delegatingTo(orderFragmentMembersInjector);
    }

    @Override
    public void inject(OrderFragment_ fragment_) {
        // The fragment's presenter field is set only by this call, so it must run before the
        // fragment uses it.
        orderFragment_MembersInjector.injectMembers(fragment_);
    }

    public static final class Builder {
        private OrderModule orderModule;

        private Builder() {}

        public OrderComponent build() {
            // Supplies a new OrderModule when none was given, so build works on a bare builder.
            if (orderModule == null) {
                this.orderModule = new OrderModule();
            }
            return new DaggerOrderComponent(this);
        }

        public Builder orderModule(OrderModule orderModule) {
            // Null is refused with an exception naming the parameter instead of falling back to
            // the default.
            if (orderModule == null) {
                throw new NullPointerException("orderModule");
            }
            this.orderModule = orderModule;
            return this;
        }
    }


}
