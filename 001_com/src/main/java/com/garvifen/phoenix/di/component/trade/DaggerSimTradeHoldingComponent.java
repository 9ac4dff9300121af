/*
 * Builds the object graph for the Sim trade-holding list and injects it into a
 * TradeHoldingFragment_. The chain runs from the trade API and order mapper, through the Sim
 * holding repository, to the trade-record interactor and presenter. initialize() is called once
 * from the constructor and assigns every field in dependency order. The SimTradeHoldingModule
 * supplied by the Builder chooses the API, repository, interactor and presenter, and each choice
 * is wrapped in ScopedProvider so that it is built once per component. Callers use only
 * builder()/create() and then inject().
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import com.garvifen.domain.interactor.trade.TradeRecordInteractor;
import com.garvifen.domain.interactor.trade.impl.TradeRecordInteractorImpl;
import com.garvifen.domain.interactor.trade.impl.TradeRecordInteractorImpl_Factory;
import com.garvifen.domain.interactor.trade.impl.TradeRecordInteractorImpl_MembersInjector;
import com.garvifen.domain.repository.trade.TradeRecordRepository;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.OrderMapper_Factory;
import com.garvifen.model.repository.trade.TradeHoldingRepositorySimImpl;
import com.garvifen.model.repository.trade.TradeHoldingRepositorySimImpl_Factory;
import com.garvifen.model.repository.trade.TradeHoldingRepositorySimImpl_MembersInjector;
import com.garvifen.model.rest.api.SimTradeApi;
import com.garvifen.phoenix.common.PresenterDependencies;
import com.garvifen.phoenix.di.module.trade.SimTradeHoldingModule;
import com.garvifen.phoenix.di.module.trade.SimTradeHoldingModule_ProvideSimTradeApiFactory;
import com.garvifen.phoenix.di.module.trade.SimTradeHoldingModule_ProvideTradeHoldingRepositoryFactory;
import com.garvifen.phoenix.di.module.trade.SimTradeHoldingModule_ProvideTradeRecordInteractorFactory;
import com.garvifen.phoenix.di.module.trade.SimTradeHoldingModule_ProvideTradeRecordPresenterFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl_MembersInjector;
import com.garvifen.phoenix.mvp.view.trade.TradeRecordView;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.BaseFragment_MembersInjector;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment_;

/**
 * Fields are written only in initialize(), so one component instance always serves the same scoped
 * graph to every fragment it injects.
 */
public final class DaggerSimTradeHoldingComponent implements SimTradeHoldingComponent {
  private MembersInjector<BasePresenter<TradeRecordView>> basePresenterMembersInjector;

  /**
   * Scoped: the module's API method is invoked at most once per component; its only consumer is
   * the holding repository injector.
   */
  private Provider<SimTradeApi> provideSimTradeApiProvider;

  /**
   * Unscoped: every get() yields a new OrderMapper whose members injector does nothing.
   */
  private Provider<OrderMapper> orderMapperProvider;

  /**
   * Injects the holding repository's members from the scoped API and a new OrderMapper.
   */
  private MembersInjector<TradeHoldingRepositorySimImpl>
      tradeHoldingRepositorySimImplMembersInjector;

  /**
   * Unscoped factory; only provideTradeHoldingRepositoryProvider reads it, and that provider's
   * scoping caches the module result.
   */
  private Provider<TradeHoldingRepositorySimImpl> tradeHoldingRepositorySimImplProvider;

  /**
   * Typed as TradeRecordRepository although it is fed from the holding repository; the module
   * method performs that binding.
   */
  private Provider<TradeRecordRepository> provideTradeHoldingRepositoryProvider;

  private MembersInjector<TradeRecordInteractorImpl> tradeRecordInteractorImplMembersInjector;

  private Provider<TradeRecordInteractorImpl> tradeRecordInteractorImplProvider;

  private Provider<TradeRecordInteractor> provideTradeRecordInteractorProvider;

  private MembersInjector<TradeRecordPresenterImpl> tradeRecordPresenterImplMembersInjector;

  private Provider<TradeRecordPresenterImpl> tradeRecordPresenterImplProvider;

  /**
   * Scoped ITradeRecordPresenter handed to the fragment injector.
   */
  private Provider<ITradeRecordPresenter> provideTradeRecordPresenterProvider;

  private MembersInjector<BaseFragment<ITradeRecordPresenter>> baseFragmentMembersInjector;

  private MembersInjector<TradeHoldingFragment> tradeHoldingFragmentMembersInjector;

  private MembersInjector<TradeHoldingFragment_> tradeHoldingFragment_MembersInjector;

  /**
   * Only Builder.build() constructs this, with a module always present. The assert is active only
   * when assertions are enabled.
   */
  private DaggerSimTradeHoldingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), which falls back to a default-constructed SimTradeHoldingModule.
   */
  public static SimTradeHoldingComponent create() {
    return builder().build();
  }

  /**
   * Order is load-bearing: every create() call below captures fields assigned above it. Moving,
   * for example, the repository provider above its members injector would capture null and fail at
   * the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(PresenterDependencies.create());

    // Scoped so the module's API binding is built once and shared within this component.
    this.provideSimTradeApiProvider =
        ScopedProvider.create(
            SimTradeHoldingModule_ProvideSimTradeApiFactory.create(
                builder.simTradeHoldingModule));

    this.orderMapperProvider = OrderMapper_Factory.create(MembersInjectors.<OrderMapper>noOp());

    this.tradeHoldingRepositorySimImplMembersInjector =
        TradeHoldingRepositorySimImpl_MembersInjector.create(
            provideSimTradeApiProvider, orderMapperProvider);

    this.tradeHoldingRepositorySimImplProvider =
        TradeHoldingRepositorySimImpl_Factory.create(tradeHoldingRepositorySimImplMembersInjector);

    // The module maps the Sim holding repository to the TradeRecordRepository type; ScopedProvider
    // keeps one result per component.
    this.provideTradeHoldingRepositoryProvider =
        ScopedProvider.create(
            SimTradeHoldingModule_ProvideTradeHoldingRepositoryFactory.create(
                builder.simTradeHoldingModule, tradeHoldingRepositorySimImplProvider));

    // The no-op covers the interactor's supertype; its own members receive the scoped repository.
    this.tradeRecordInteractorImplMembersInjector =
        TradeRecordInteractorImpl_MembersInjector.create(
            MembersInjectors.noOp(), provideTradeHoldingRepositoryProvider);

    this.tradeRecordInteractorImplProvider =
        TradeRecordInteractorImpl_Factory.create(tradeRecordInteractorImplMembersInjector);

    this.provideTradeRecordInteractorProvider =
        ScopedProvider.create(
            SimTradeHoldingModule_ProvideTradeRecordInteractorFactory.create(
                builder.simTradeHoldingModule, tradeRecordInteractorImplProvider));

    // The presenter gets the base-presenter members from PresenterDependencies.create() plus the
    // scoped interactor.
    this.tradeRecordPresenterImplMembersInjector =
        TradeRecordPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector, provideTradeRecordInteractorProvider);

    this.tradeRecordPresenterImplProvider =
        TradeRecordPresenterImpl_Factory.create(tradeRecordPresenterImplMembersInjector);

    this.provideTradeRecordPresenterProvider =
        ScopedProvider.create(
            SimTradeHoldingModule_ProvideTradeRecordPresenterFactory.create(
                builder.simTradeHoldingModule, tradeRecordPresenterImplProvider));

    // BaseFragment's supertype needs no injection, and its own members get the scoped presenter.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            provideTradeRecordPresenterProvider);

    // TradeHoldingFragment and TradeHoldingFragment_ add no injected members, so both forward to
    // the BaseFragment injector.
    this.tradeHoldingFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    this.tradeHoldingFragment_MembersInjector =
        MembersInjectors.delegatingTo(tradeHoldingFragmentMembersInjector);
  }

  /**
   * Example: injecting two TradeHoldingFragment_ instances through one component gives them the
   * same presenter instance. A component from a second create() gives a different presenter and a
   * separately cached API and repository.
   */
  @Override
  public void inject(TradeHoldingFragment_ tradeHoldingFragment) {
    tradeHoldingFragment_MembersInjector.injectMembers(tradeHoldingFragment);
  }

  /**
   * Carries the optional module between the setter and build().
   */
  public static final class Builder {
    private SimTradeHoldingModule simTradeHoldingModule;

    private Builder() {}

    /**
     * A missing module is replaced by a default-constructed one, so build() always hands the
     * constructor a non-null module.
     */
    public SimTradeHoldingComponent build() {
      if (simTradeHoldingModule == null) {
        this.simTradeHoldingModule = new SimTradeHoldingModule();
      }
      return new DaggerSimTradeHoldingComponent(this);
    }

    /**
     * Throws a NullPointerException naming the argument on null, so an explicit null never reaches
     * build(); the setter returns this for chaining.
     */
    public Builder simTradeHoldingModule(SimTradeHoldingModule simTradeHoldingModule) {
      if (simTradeHoldingModule == null) {
        throw new NullPointerException("simTradeHoldingModule");
      }
      this.simTradeHoldingModule = simTradeHoldingModule;
      return this;
    }
  }
}
