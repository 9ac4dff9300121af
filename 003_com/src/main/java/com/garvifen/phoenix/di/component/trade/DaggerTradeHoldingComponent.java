/*
 * Builds the object graph for the trade holding activity and fragment and uses it to fill their
 * injectable members. A Builder supplies a TradeHoldingModule, the constructor runs initialize
 * once, and initialize chains providers from the trade record model through the order query
 * service and the order list service up to the presenter. The model, repository, interactor and
 * presenter providers are wrapped in ScopedProvider, so each component instance hands out one
 * object of each. Both inject methods end in the same scoped presenter provider, so an activity
 * and a fragment injected by one component share one presenter.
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
import com.garvifen.model.trade.HoldingListPresenter;
import com.garvifen.model.trade.HoldingListPresenterProvider;
import com.garvifen.model.trade.HoldingListPresenterMembersInjector;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.OrderMapper_Factory;
import com.garvifen.model.rest.model.trade.ITradeRecordModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.trade.TradeHoldingModule;
import com.garvifen.phoenix.di.module.trade.TradeHoldingModule_ProvideTradeHoldingRepositoryFactory;
import com.garvifen.phoenix.di.module.trade.TradeHoldingModule_ProvideTradeRecordInteractorFactory;
import com.garvifen.phoenix.di.module.trade.TradeHoldingModule_ProvideTradeRecordModelFactory;
import com.garvifen.phoenix.di.module.trade.TradeHoldingModule_ProvideTradeRecordPresenterFactory;
import com.garvifen.phoenix.mvp.view.account.DealListView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.trade.TradeHoldingActivity;
import com.garvifen.phoenix.views.activities.trade.TradeHoldingActivity_;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.FragmentMembersInjector;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment_;

public final class DaggerTradeHoldingComponent implements TradeHoldingComponent {
  private Provider<ITradeRecordModel> provideTradeRecordModelProvider;

  private Provider<OrderMapper> orderMapperProvider;

  private MembersInjector<HoldingListPresenter> tradeHoldingRepositoryImplMembersInjector;

  private Provider<HoldingListPresenter> tradeHoldingRepositoryImplProvider;

  private Provider<OrderQueryService> provideTradeHoldingRepositoryProvider;

  private MembersInjector<OrderListServiceImpl> tradeRecordInteractorImplMembersInjector;

  private Provider<OrderListServiceImpl> tradeRecordInteractorImplProvider;

  private Provider<OrderListService> provideTradeRecordInteractorProvider;

  private MembersInjector<BasePresenter<DealListView>> basePresenterMembersInjector;

  private MembersInjector<TradeRecordPresenterImpl> tradeRecordPresenterImplMembersInjector;

  private Provider<TradeRecordPresenterImpl> tradeRecordPresenterImplProvider;

  private Provider<ITradeRecordPresenter> provideTradeRecordPresenterProvider;

  private MembersInjector<BaseActivity<ITradeRecordPresenter>> baseActivityMembersInjector;

  private MembersInjector<TradeHoldingActivity> tradeHoldingActivityMembersInjector;

  private MembersInjector<TradeHoldingActivity_> tradeHoldingActivity_MembersInjector;

  private MembersInjector<BaseFragment<ITradeRecordPresenter>> baseFragmentMembersInjector;

  private MembersInjector<TradeHoldingFragment> tradeHoldingFragmentMembersInjector;

  private MembersInjector<TradeHoldingFragment_> tradeHoldingFragment_MembersInjector;

  /**
   * Private so that instances come only from Builder.build, which has already filled in the
   * module; the assert runs only when the JVM has assertions enabled.
   */
  private DaggerTradeHoldingComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Gives a component with a default TradeHoldingModule, because build creates one when none was
   * set.
   */
  public static TradeHoldingComponent create() {  
    return builder().build();
  }

  /**
   * Each assignment reads fields set above it, so the steps must keep this order; moving one
   * earlier would pass a still-null field to its factory. Example: the repository provider needs
   * tradeHoldingRepositoryImplProvider, which needs its members injector, which needs the model
   * and mapper providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // The RouterFactory provider here is not wrapped in ScopedProvider, so this component does not
    // cache what it returns.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(RouterFactory.create());
    // ScopedProvider keeps the first model the module factory returns, and every later get on this
    // component yields that same object.
    this.provideTradeRecordModelProvider =
        ScopedProvider.create(
            TradeHoldingModule_ProvideTradeRecordModelFactory.create(builder.tradeHoldingModule));
    // Not scoped, so this component does not cache the mapper; the no-op injector fills no fields
    // of OrderMapper.
    this.orderMapperProvider = OrderMapper_Factory.create(MembersInjectors.noOp());
    this.tradeHoldingRepositoryImplMembersInjector =
        HoldingListPresenterMembersInjector.create(
            provideTradeRecordModelProvider, orderMapperProvider);
    this.tradeHoldingRepositoryImplProvider =
        HoldingListPresenterProvider.create(tradeHoldingRepositoryImplMembersInjector);
    // The module method takes the HoldingListPresenter, with its model and mapper already
    // injected, and returns the OrderQueryService; scoping keeps one per component.
    this.provideTradeHoldingRepositoryProvider =
        ScopedProvider.create(
            TradeHoldingModule_ProvideTradeHoldingRepositoryFactory.create(
                builder.tradeHoldingModule, tradeHoldingRepositoryImplProvider));
    // The no-op first argument injects nothing for the supertype, so the order query service is
    // the only dependency handed to this injector.
    this.tradeRecordInteractorImplMembersInjector =
        OrderListServiceImpl_MembersInjector.create(
            MembersInjectors.noOp(), provideTradeHoldingRepositoryProvider);
    this.tradeRecordInteractorImplProvider =
        OrderListServiceImpl_Factory.create(tradeRecordInteractorImplMembersInjector);
    this.provideTradeRecordInteractorProvider =
        ScopedProvider.create(
            TradeHoldingModule_ProvideTradeRecordInteractorFactory.create(
                builder.tradeHoldingModule, tradeRecordInteractorImplProvider));
    this.tradeRecordPresenterImplMembersInjector =
        TradeRecordPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector, provideTradeRecordInteractorProvider);
    this.tradeRecordPresenterImplProvider =
        TradeRecordPresenterImpl_Factory.create(tradeRecordPresenterImplMembersInjector);
    // This cached presenter feeds both the activity and the fragment injectors below; a second
    // component instance builds its own presenter.
    this.provideTradeRecordPresenterProvider =
        ScopedProvider.create(
            TradeHoldingModule_ProvideTradeRecordPresenterFactory.create(
                builder.tradeHoldingModule, tradeRecordPresenterImplProvider));
    this.baseActivityMembersInjector =
        ActivityMembersInjector.create(
            MembersInjectors.noOp(), provideTradeRecordPresenterProvider);
    // The delegating injectors add no fields of their own: injecting a TradeHoldingActivity_ runs
    // the TradeHoldingActivity injector, which runs baseActivityMembersInjector with the scoped
    // presenter provider.
    this.tradeHoldingActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);
    this.tradeHoldingActivity_MembersInjector =
        MembersInjectors.delegatingTo(tradeHoldingActivityMembersInjector);
    // The fragment chain has the same shape as the activity chain and reads the same scoped
    // presenter provider.
    this.baseFragmentMembersInjector =
        FragmentMembersInjector.create(
            MembersInjectors.noOp(), provideTradeRecordPresenterProvider);
    this.tradeHoldingFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.tradeHoldingFragment_MembersInjector =
        MembersInjectors.delegatingTo(tradeHoldingFragmentMembersInjector);
  }

  /**
   * Calling inject again, or on another activity, from the same component hands over the same
   * cached presenter.
   */
  @Override
  public void inject(TradeHoldingActivity_ activity) {  
    tradeHoldingActivity_MembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TradeHoldingFragment_ fragment) {  
    tradeHoldingFragment_MembersInjector.injectMembers(fragment);
  }

  /**
   * The module is the only setting; leaving it unset is allowed because build falls back to a new
   * TradeHoldingModule.
   */
  public static final class Builder {
    private TradeHoldingModule tradeHoldingModule;

    private Builder() {  
    }

    public TradeHoldingComponent build() {  
      if (tradeHoldingModule == null) {
        this.tradeHoldingModule = new TradeHoldingModule();
      }
      return new DaggerTradeHoldingComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException naming the module, so build never receives
     * an explicit null; returns this so calls can chain.
     */
    public Builder tradeHoldingModule(TradeHoldingModule tradeHoldingModule) {  
      if (tradeHoldingModule == null) {
        throw new NullPointerException("tradeHoldingModule");
      }
      this.tradeHoldingModule = tradeHoldingModule;
      return this;
    }
  }
}
