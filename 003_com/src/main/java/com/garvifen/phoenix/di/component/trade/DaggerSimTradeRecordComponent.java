/*
 * Wires the dependency graph for the simulated trade-record screen and injects it into a
 * TradeRecordFragment_. Building starts from a SimTradeRecordModule, and initialize then chains
 * providers from the bottom up. SimTradeApi and OrderMapper feed SimDealListPresenter, which the
 * module exposes as OrderQueryService. That feeds OrderListServiceImpl, exposed as
 * OrderListService, and then TradeRecordPresenterImpl, exposed as ITradeRecordPresenter. The
 * fragment's injector resolves the presenter through BaseFragment's injector, and the presenter's
 * base injector receives a router from RouterFactory. Each module binding is wrapped in
 * ScopedProvider, so every injection through one component instance shares the same objects.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

import com.garvifen.domain.trade.OrderQueryService;
import com.garvifen.domain.trade.api.OrderListService;
import com.garvifen.domain.trade.impl.OrderListServiceImpl;
import com.garvifen.domain.trade.impl.OrderListServiceImpl_Factory;
import com.garvifen.domain.trade.impl.OrderListServiceImpl_MembersInjector;
import com.garvifen.model.trade.SimDealListPresenter;
import com.garvifen.model.trade.SimDealListPresenterMembersInjector;
import com.garvifen.model.trade.SimDealListPresenterProvider;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.OrderMapper_Factory;
import com.garvifen.model.rest.api.SimTradeApi;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.trade.SimTradeRecordModule;
import com.garvifen.phoenix.di.module.trade.SimTradeRecordModule_ProvideSimTradeApiFactory;
import com.garvifen.phoenix.di.module.trade.SimTradeRecordModule_ProvideTradeRecordInteractorFactory;
import com.garvifen.phoenix.di.module.trade.SimTradeRecordModule_ProvideTradeRecordPresenterFactory;
import com.garvifen.phoenix.di.module.trade.SimTradeRecordModule_ProvideTradeRecordRepositoryFactory;
import com.garvifen.phoenix.mvp.view.account.DealListView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.FragmentMembersInjector;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment_;

public final class DaggerSimTradeRecordComponent implements SimTradeRecordComponent {
  private MembersInjector<TradeRecordFragment_> tradeRecordFragment_MembersInjector;

  private MembersInjector<TradeRecordFragment> tradeRecordFragmentMembersInjector;

  private MembersInjector<BaseFragment<ITradeRecordPresenter>> baseFragmentMembersInjector;

  private Provider<TradeRecordPresenterImpl> tradeRecordPresenterImplProvider;

  private MembersInjector<TradeRecordPresenterImpl> tradeRecordPresenterImplMembersInjector;

  private Provider<OrderListService> provideTradeRecordInteractorProvider;

  private Provider<OrderListServiceImpl> tradeRecordInteractorImplProvider;

  private MembersInjector<OrderListServiceImpl> tradeRecordInteractorImplMembersInjector;

  private Provider<OrderQueryService> provideTradeRecordRepositoryProvider;

  private Provider<SimDealListPresenter> tradeRecordRepositorySimImplProvider;

  private MembersInjector<SimDealListPresenter> tradeRecordRepositorySimImplMembersInjector;

  private Provider<SimTradeApi> provideSimTradeApiProvider;

  private Provider<OrderMapper> orderMapperProvider;

  private MembersInjector<BasePresenter<DealListView>> basePresenterMembersInjector;

  private Provider<ITradeRecordPresenter> provideTradeRecordPresenterProvider;

  /**
   * Only Builder.build calls this, so the builder always holds a non-null module by now; the
   * assert runs only when assertions are enabled.
   */
  private DaggerSimTradeRecordComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Equivalent to builder().build(), so the component uses a fresh default SimTradeRecordModule.
   */
  public static SimTradeRecordComponent create() {  
    return builder().build();
  }

  /**
   * Each provider is built from providers assigned above it, because a factory keeps the reference
   * it is given at creation; moving a line above its inputs would hand that factory a null field.
   */
  private void initialize(final Builder builder) {  
    this.basePresenterMembersInjector = BasePresenter_MembersInjector.create(RouterFactory.create());
    // ScopedProvider returns the instance made on its first get() to every later call on this
    // component, so all consumers here share one SimTradeApi.
    this.provideSimTradeApiProvider =
        ScopedProvider.create(
            SimTradeRecordModule_ProvideSimTradeApiFactory.create(builder.simTradeRecordModule));
    // The no-op injector means OrderMapper gets no field injection, and this provider is not
    // scoped, so this component does not cache its result.
    this.orderMapperProvider = OrderMapper_Factory.create(MembersInjectors.noOp());
    this.tradeRecordRepositorySimImplMembersInjector =
        SimDealListPresenterMembersInjector.create(provideSimTradeApiProvider, orderMapperProvider);
    this.tradeRecordRepositorySimImplProvider =
        SimDealListPresenterProvider.create(tradeRecordRepositorySimImplMembersInjector);
    // The module's method receives the SimDealListPresenter provider and returns it typed as
    // OrderQueryService; scoping keeps one repository per component.
    this.provideTradeRecordRepositoryProvider =
        ScopedProvider.create(SimTradeRecordModule_ProvideTradeRecordRepositoryFactory.create(
            builder.simTradeRecordModule, tradeRecordRepositorySimImplProvider));
    this.tradeRecordInteractorImplMembersInjector =
        OrderListServiceImpl_MembersInjector.create(MembersInjectors.noOp(),
            provideTradeRecordRepositoryProvider);
    this.tradeRecordInteractorImplProvider =
        OrderListServiceImpl_Factory.create(tradeRecordInteractorImplMembersInjector);
    this.provideTradeRecordInteractorProvider =
        ScopedProvider.create(
            SimTradeRecordModule_ProvideTradeRecordInteractorFactory.create(builder.simTradeRecordModule,
                tradeRecordInteractorImplProvider));
    this.tradeRecordPresenterImplMembersInjector =
        TradeRecordPresenterImpl_MembersInjector.create(basePresenterMembersInjector,
            provideTradeRecordInteractorProvider);
    this.tradeRecordPresenterImplProvider =
        TradeRecordPresenterImpl_Factory.create(tradeRecordPresenterImplMembersInjector);
    // Scoping means repeated injections through this component get the same presenter instance.
    this.provideTradeRecordPresenterProvider =
        ScopedProvider.create(
            SimTradeRecordModule_ProvideTradeRecordPresenterFactory.create(builder.simTradeRecordModule,
                tradeRecordPresenterImplProvider));
    // The first argument injects nothing, so the fragment's only injected dependency here is the
    // presenter provider.
    this.baseFragmentMembersInjector =
        FragmentMembersInjector.create(MembersInjectors.noOp(),
            provideTradeRecordPresenterProvider);
    // TradeRecordFragment and TradeRecordFragment_ add no injected members of their own, so each
    // simply forwards to its superclass injector.
    this.tradeRecordFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.tradeRecordFragment_MembersInjector =
        MembersInjectors.delegatingTo(tradeRecordFragmentMembersInjector);
  }

  /**
   * Calling this fills the fragment's inherited presenter field, and on the first call it triggers
   * creation of the whole scoped chain down to SimTradeApi.
   */
  @Override
  public void inject(TradeRecordFragment_ tradeRecordFragment_) {  
    tradeRecordFragment_MembersInjector.injectMembers(tradeRecordFragment_);
  }

  public static final class Builder {
    private SimTradeRecordModule simTradeRecordModule;
    
    private Builder() {  
    }
    
    /**
     * A module left unset is replaced by a default-constructed one, so build never passes a null
     * module to the component. Calling build twice gives two components that share the module but
     * have separate scoped instances.
     */
    public SimTradeRecordComponent build() {  
      if (simTradeRecordModule == null) {
        this.simTradeRecordModule = new SimTradeRecordModule();
      }
      return new DaggerSimTradeRecordComponent(this);
    }
    
    /**
     * Rejects null at once, naming the parameter in the exception; a second call overwrites the
     * first module.
     */
    public Builder simTradeRecordModule(SimTradeRecordModule simTradeRecordModule) {  
      if (simTradeRecordModule == null) {
        throw new NullPointerException("simTradeRecordModule");
      }
      this.simTradeRecordModule = simTradeRecordModule;
      return this;
    }
  }
}
