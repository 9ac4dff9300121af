/*
 * Holds every provider and injector for the holdings list, all assigned once in initialize before
 * the private constructor returns, so inject always sees a complete chain. Four bindings are
 * scoped per component: the api, the holdings query service, the order list service and the
 * presenter. Everything else is unscoped and reached only through those wrappers or the injectors.
 * One SimTradeHoldingModule, defaulted by Builder.build when the caller gives none, is shared by
 * all four module factories.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.internal.ScopedProvider;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.garvifen.domain.trade.impl.OrderListServiceImpl;
import com.garvifen.domain.trade.impl.OrderListServiceImpl_Factory;
import com.garvifen.domain.trade.impl.OrderListServiceImpl_MembersInjector;
import com.garvifen.domain.trade.api.OrderListService;
import com.garvifen.domain.trade.OrderQueryService;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.OrderMapper_Factory;
import com.garvifen.model.rest.api.SimTradeApi;
import com.garvifen.phoenix.di.module.trade.SimTradeHoldingModule;
import com.garvifen.phoenix.di.module.trade.SimTradeHoldingModule_ProvideSimTradeApiFactory;
import com.garvifen.phoenix.di.module.trade.SimTradeHoldingModule_ProvideTradeHoldingRepositoryFactory;
import com.garvifen.phoenix.di.module.trade.SimTradeHoldingModule_ProvideTradeRecordInteractorFactory;
import com.garvifen.phoenix.di.module.trade.SimTradeHoldingModule_ProvideTradeRecordPresenterFactory;
import com.garvifen.phoenix.mvp.view.account.DealListView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.FragmentMembersInjector;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment_;

/**
 * Wires the simulated holdings list. SimTradeApi and OrderMapper feed com.garvifen.model.trade.SimHoldingPresenter, which
 * feeds the order list service, then the trade record presenter, then the fragment.
 * TradeHoldingFragment_ is the only type this component can inject.
 */
public final class DaggerSimTradeHoldingComponent implements SimTradeHoldingComponent {
  /**
   * Scoped, so the module's api method runs at most once per component instance.
   */
  private Provider<SimTradeApi> provideSimTradeApiProvider;

  /**
   * Not scoped: each get() may build a new mapper. Only the SimHoldingPresenter injector reads it.
   */
  private Provider<OrderMapper> orderMapperProvider;

  /**
   * Built from the api and mapper providers, then handed to the SimHoldingPresenter provider
   * below.
   */
  private MembersInjector<com.garvifen.model.trade.SimHoldingPresenter>
      tradeHoldingRepositorySimImplMembersInjector;

  private Provider<com.garvifen.model.trade.SimHoldingPresenter> tradeHoldingRepositorySimImplProvider;

  /**
   * Scoped, so every OrderListServiceImpl this component creates gets the same holdings source.
   */
  private Provider<OrderQueryService> provideTradeHoldingRepositoryProvider;

  private MembersInjector<OrderListServiceImpl> tradeRecordInteractorImplMembersInjector;

  private Provider<OrderListServiceImpl> tradeRecordInteractorImplProvider;

  /**
   * The scoped OrderListService that the presenter injector reads.
   */
  private Provider<OrderListService> provideTradeRecordInteractorProvider;

  /**
   * Uses the value of RouterFactory.create(), which is not scoped in this component. Only the
   * presenter injector reads it.
   */
  private MembersInjector<BasePresenter<DealListView>> basePresenterMembersInjector;

  private MembersInjector<TradeRecordPresenterImpl> tradeRecordPresenterImplMembersInjector;

  private Provider<TradeRecordPresenterImpl> tradeRecordPresenterImplProvider;

  private Provider<ITradeRecordPresenter> provideTradeRecordPresenterProvider;

  private MembersInjector<BaseFragment<ITradeRecordPresenter>> baseFragmentMembersInjector;

  private MembersInjector<TradeHoldingFragment> tradeHoldingFragmentMembersInjector;

  private MembersInjector<TradeHoldingFragment_> tradeHoldingFragment_MembersInjector;

  private DaggerSimTradeHoldingComponent(Builder builder) {
    // The assert only fires when assertions are enabled. Builder.build is the only caller and
    // always passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static SimTradeHoldingComponent create() {
    return builder().build();
  }

  /**
   * Each create call captures provider fields assigned above it, so moving a line earlier would
   * pass null into a factory or injector.
   */
  private void initialize(final Builder builder) {

    this.provideSimTradeApiProvider =
        ScopedProvider.create(
            SimTradeHoldingModule_ProvideSimTradeApiFactory.create(
                builder.simTradeHoldingModule));

    // The no-op injector means OrderMapper has nothing filled in after construction by this
    // component.
    this.orderMapperProvider = OrderMapper_Factory.create(MembersInjectors.<OrderMapper>noOp());

    this.tradeHoldingRepositorySimImplMembersInjector =
        com.garvifen.model.trade.SimHoldingPresenterMembersInjector.create(
            provideSimTradeApiProvider, orderMapperProvider);

    this.tradeHoldingRepositorySimImplProvider =
        com.garvifen.model.trade.SimHoldingPresenterProvider.create(tradeHoldingRepositorySimImplMembersInjector);

    // Exposes the com.garvifen.model.trade.SimHoldingPresenter provider under the OrderQueryService type that the order
    // list service injector asks for.
    this.provideTradeHoldingRepositoryProvider =
        ScopedProvider.create(
            SimTradeHoldingModule_ProvideTradeHoldingRepositoryFactory.create(
                builder.simTradeHoldingModule,
                tradeHoldingRepositorySimImplProvider));

    // noOp covers members above OrderListServiceImpl. The second argument is the scoped
    // OrderQueryService set just above.
    this.tradeRecordInteractorImplMembersInjector =
        OrderListServiceImpl_MembersInjector.create(
            MembersInjectors.noOp(),
            provideTradeHoldingRepositoryProvider);

    // Not scoped: each get() may build a new service, but the scoped wrapper below asks it at most
    // once.
    this.tradeRecordInteractorImplProvider =
        OrderListServiceImpl_Factory.create(tradeRecordInteractorImplMembersInjector);

    this.provideTradeRecordInteractorProvider =
        ScopedProvider.create(
            SimTradeHoldingModule_ProvideTradeRecordInteractorFactory.create(
                builder.simTradeHoldingModule, tradeRecordInteractorImplProvider));

    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(
            com.garvifen.phoenix.router.RouterFactory.create());

    // Combines the router-based base presenter injector with the scoped OrderListService for
    // TradeRecordPresenterImpl.
    this.tradeRecordPresenterImplMembersInjector =
        TradeRecordPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector, provideTradeRecordInteractorProvider);

    this.tradeRecordPresenterImplProvider =
        TradeRecordPresenterImpl_Factory.create(tradeRecordPresenterImplMembersInjector);

    // Scoped presenter. Example: two inject calls on one component share the same
    // ITradeRecordPresenter, while two components from create() give two separate presenters, each
    // with its own api and services.
    this.provideTradeRecordPresenterProvider =
        ScopedProvider.create(
            SimTradeHoldingModule_ProvideTradeRecordPresenterFactory.create(
                builder.simTradeHoldingModule, tradeRecordPresenterImplProvider));

    // noOp covers members above BaseFragment. The scoped presenter provider is what the fragment
    // injector draws on.
    this.baseFragmentMembersInjector =
        FragmentMembersInjector.create(
            MembersInjectors.noOp(),
            provideTradeRecordPresenterProvider);

    // This and the next injector forward to the BaseFragment injector, so TradeHoldingFragment_
    // gets exactly what BaseFragment's injector supplies.
    this.tradeHoldingFragmentMembersInjector =
        MembersInjectors.delegatingTo(
            baseFragmentMembersInjector);

    this.tradeHoldingFragment_MembersInjector =
        MembersInjectors.delegatingTo(
            tradeHoldingFragmentMembersInjector);
  }

  @Override
  public void inject(TradeHoldingFragment_ tradeHoldingFragment) {
    // The fragment already exists; this call only fills its members through the delegating chain.
    tradeHoldingFragment_MembersInjector.injectMembers(tradeHoldingFragment);
  }

  /**
   * The only way to get this component. It holds the single module shared by all four module
   * factories.
   */
  public static final class Builder {
    private SimTradeHoldingModule simTradeHoldingModule;

    private Builder() {}

    public SimTradeHoldingComponent build() {
      // With no module set, a default is made, so create() and builder().build() wire the same
      // graph.
      if (simTradeHoldingModule == null) {
        this.simTradeHoldingModule = new SimTradeHoldingModule();
      }
      return new DaggerSimTradeHoldingComponent(this);
    }

    public Builder simTradeHoldingModule(SimTradeHoldingModule simTradeHoldingModule) {
      // Null is refused at once instead of falling back to the default. Calling this twice keeps
      // the last module.
      if (simTradeHoldingModule == null) {
        throw new NullPointerException("simTradeHoldingModule");
      }
      this.simTradeHoldingModule = simTradeHoldingModule;
      return this;
    }
  }
}
