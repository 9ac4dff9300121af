/*
 * Builds the object graph for the trade record activity and fragment and uses it to fill their
 * injectable members. A Builder supplies a TradeRecordModule, the constructor runs initialize
 * once, and initialize links the trade record model, the DealListPresenter, the order query
 * service, the order list service and the presenter, each provider taking the ones built before
 * it. The model, repository, interactor and presenter providers sit inside ScopedProvider, so one
 * component instance returns one object of each. Both inject methods reach the same scoped
 * presenter provider, so the activity and fragment injected by one component share it.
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
import com.garvifen.model.trade.DealListPresenter;
import com.garvifen.model.trade.DealListPresenterProvider;
import com.garvifen.model.trade.DealListPresenterMembersInjector;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.OrderMapper_Factory;
import com.garvifen.model.rest.model.trade.ITradeRecordModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule_ProvideTradeRecordInteractorFactory;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule_ProvideTradeRecordModelFactory;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule_ProvideTradeRecordPresenterFactory;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule_ProvideTradeRecordRepositoryFactory;
import com.garvifen.phoenix.mvp.view.account.DealListView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.trade.TradeRecordActivity;
import com.garvifen.phoenix.views.activities.trade.TradeRecordActivity_;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.FragmentMembersInjector;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment_;

public final class DaggerTradeRecordComponent implements TradeRecordComponent {
  private Provider<ITradeRecordModel> provideTradeRecordModelProvider;

  private Provider<OrderMapper> orderMapperProvider;

  private MembersInjector<DealListPresenter> tradeRecordRepositoryImplMembersInjector;

  private Provider<DealListPresenter> tradeRecordRepositoryImplProvider;

  private Provider<OrderQueryService> provideTradeRecordRepositoryProvider;

  private MembersInjector<OrderListServiceImpl> tradeRecordInteractorImplMembersInjector;

  private Provider<OrderListServiceImpl> tradeRecordInteractorImplProvider;

  private Provider<OrderListService> provideTradeRecordInteractorProvider;

  private MembersInjector<BasePresenter<DealListView>> basePresenterMembersInjector;

  private MembersInjector<TradeRecordPresenterImpl> tradeRecordPresenterImplMembersInjector;

  private Provider<TradeRecordPresenterImpl> tradeRecordPresenterImplProvider;

  private Provider<ITradeRecordPresenter> provideTradeRecordPresenterProvider;

  private MembersInjector<BaseActivity<ITradeRecordPresenter>> baseActivityMembersInjector;

  private MembersInjector<TradeRecordActivity> tradeRecordActivityMembersInjector;

  private MembersInjector<TradeRecordActivity_> tradeRecordActivity_MembersInjector;

  private MembersInjector<BaseFragment<ITradeRecordPresenter>> baseFragmentMembersInjector;

  private MembersInjector<TradeRecordFragment> tradeRecordFragmentMembersInjector;

  private MembersInjector<TradeRecordFragment_> tradeRecordFragment_MembersInjector;

  /**
   * Reached only through Builder.build, which guarantees a non-null module; the assert is checked
   * only with JVM assertions turned on.
   */
  private DaggerTradeRecordComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Equivalent to builder().build(), which creates a default TradeRecordModule since none is set.
   */
  public static TradeRecordComponent create() {  
    return builder().build();
  }

  /**
   * The order of assignments is required: each factory receives fields assigned earlier, and
   * swapping two steps would hand a null field to a factory. Example:
   * provideTradeRecordRepositoryProvider needs tradeRecordRepositoryImplProvider, which needs the
   * DealListPresenter injector built from the model and mapper providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // The presenter base injector gets a RouterFactory provider that is not scoped, so this
    // component keeps no cached instance of it.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(RouterFactory.create());
    // ScopedProvider stores the first model the module returns and gives that object back on every
    // later get from this component.
    this.provideTradeRecordModelProvider =
        ScopedProvider.create(
            TradeRecordModule_ProvideTradeRecordModelFactory.create(builder.tradeRecordModule));
    // Left unscoped, so the mapper is not cached by this component; the no-op injector means no
    // OrderMapper fields are filled.
    this.orderMapperProvider = OrderMapper_Factory.create(MembersInjectors.noOp());
    this.tradeRecordRepositoryImplMembersInjector =
        DealListPresenterMembersInjector.create(
            provideTradeRecordModelProvider, orderMapperProvider);
    this.tradeRecordRepositoryImplProvider =
        DealListPresenterProvider.create(tradeRecordRepositoryImplMembersInjector);
    // The module converts the injected DealListPresenter into the OrderQueryService, and scoping
    // holds that result for the component's lifetime.
    this.provideTradeRecordRepositoryProvider =
        ScopedProvider.create(
            TradeRecordModule_ProvideTradeRecordRepositoryFactory.create(
                builder.tradeRecordModule, tradeRecordRepositoryImplProvider));
    // Because the supertype injector is a no-op, OrderListServiceImpl receives only the order
    // query service from this injector.
    this.tradeRecordInteractorImplMembersInjector =
        OrderListServiceImpl_MembersInjector.create(
            MembersInjectors.noOp(), provideTradeRecordRepositoryProvider);
    this.tradeRecordInteractorImplProvider =
        OrderListServiceImpl_Factory.create(tradeRecordInteractorImplMembersInjector);
    this.provideTradeRecordInteractorProvider =
        ScopedProvider.create(
            TradeRecordModule_ProvideTradeRecordInteractorFactory.create(
                builder.tradeRecordModule, tradeRecordInteractorImplProvider));
    this.tradeRecordPresenterImplMembersInjector =
        TradeRecordPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector, provideTradeRecordInteractorProvider);
    this.tradeRecordPresenterImplProvider =
        TradeRecordPresenterImpl_Factory.create(tradeRecordPresenterImplMembersInjector);
    // The activity and fragment injectors below both read this one cached presenter; another
    // component instance would create a separate presenter.
    this.provideTradeRecordPresenterProvider =
        ScopedProvider.create(
            TradeRecordModule_ProvideTradeRecordPresenterFactory.create(
                builder.tradeRecordModule, tradeRecordPresenterImplProvider));
    this.baseActivityMembersInjector =
        ActivityMembersInjector.create(
            MembersInjectors.noOp(), provideTradeRecordPresenterProvider);
    // These delegating injectors set nothing themselves: a TradeRecordActivity_ goes through the
    // TradeRecordActivity injector to baseActivityMembersInjector, which holds the scoped
    // presenter provider.
    this.tradeRecordActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);
    this.tradeRecordActivity_MembersInjector =
        MembersInjectors.delegatingTo(tradeRecordActivityMembersInjector);
    // The fragment path is built the same way as the activity path and shares the scoped presenter
    // provider.
    this.baseFragmentMembersInjector =
        FragmentMembersInjector.create(
            MembersInjectors.noOp(), provideTradeRecordPresenterProvider);
    this.tradeRecordFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.tradeRecordFragment_MembersInjector =
        MembersInjectors.delegatingTo(tradeRecordFragmentMembersInjector);
  }

  /**
   * Repeated inject calls on the same component pass the same cached presenter each time.
   */
  @Override
  public void inject(TradeRecordActivity_ activity) {  
    tradeRecordActivity_MembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TradeRecordFragment_ fragment) {  
    tradeRecordFragment_MembersInjector.injectMembers(fragment);
  }

  /**
   * Only the module is configurable, and leaving it unset is allowed because build then creates a
   * new TradeRecordModule.
   */
  public static final class Builder {
    private TradeRecordModule tradeRecordModule;

    private Builder() {  
    }

    public TradeRecordComponent build() {  
      if (tradeRecordModule == null) {
        this.tradeRecordModule = new TradeRecordModule();
      }
      return new DaggerTradeRecordComponent(this);
    }

    /**
     * A null argument fails immediately with a NullPointerException naming the module, so build
     * never receives an explicit null; returning this allows chained calls.
     */
    public Builder tradeRecordModule(TradeRecordModule tradeRecordModule) {  
      if (tradeRecordModule == null) {
        throw new NullPointerException("tradeRecordModule");
      }
      this.tradeRecordModule = tradeRecordModule;
      return this;
    }
  }
}
