/*
 * Wires a trade-records screen's activity and fragment to a trade-record presenter through a
 * provider chain built once in initialize. The order model and order mapper feed a
 * TradeRecordRepositoryImpl, which feeds the interactor, which feeds the presenter, and the
 * activity and fragment injectors then read that presenter. Scoped providers hold one model,
 * repository, interactor and presenter per component instance, so the activity and fragment
 * injected by one component share a presenter. Get an instance from builder() or create(), then
 * call inject.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.MembersInjector;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import com.garvifen.domain.interactor.trade.impl.TradeRecordInteractorImpl;
import com.garvifen.domain.interactor.trade.impl.TradeRecordInteractorImpl_Factory;
import com.garvifen.domain.interactor.trade.impl.TradeRecordInteractorImpl_MembersInjector;
import com.garvifen.domain.interactor.trade.TradeRecordInteractor;
import com.garvifen.domain.repository.trade.TradeRecordRepository;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.OrderMapper_Factory;
import com.garvifen.model.repository.trade.TradeRecordRepositoryImpl;
import com.garvifen.model.repository.trade.TradeRecordRepositoryImpl_Factory;
import com.garvifen.model.repository.trade.TradeRecordRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.trade.ITradeRecordModel;
import com.garvifen.phoenix.dependency.PresenterDependencies;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule_ProvideTradeRecordInteractorFactory;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule_ProvideTradeRecordModelFactory;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule_ProvideTradeRecordPresenterFactory;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule_ProvideTradeRecordRepositoryFactory;
import com.garvifen.phoenix.mvp.view.trade.TradeRecordView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.trade.TradeRecordActivity;
import com.garvifen.phoenix.views.activities.trade.TradeRecordActivity_;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.BaseFragment_MembersInjector;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment_;

public final class DaggerTradeRecordComponent implements TradeRecordComponent {
  private MembersInjector<BaseActivity<ITradeRecordPresenter>> baseActivityMembersInjector;
  private MembersInjector<TradeRecordActivity_> tradeRecordActivity_MembersInjector;
  private MembersInjector<TradeRecordActivity> tradeRecordActivityMembersInjector;
  private MembersInjector<BaseFragment<ITradeRecordPresenter>> baseFragmentMembersInjector;
  /**
   * Scoped, so the first get() fixes the presenter that every later injection from this component
   * receives.
   */
  private Provider<ITradeRecordPresenter> provideTradeRecordPresenterProvider;
  private Provider<TradeRecordPresenterImpl> tradeRecordPresenterImplProvider;
  private MembersInjector<TradeRecordPresenterImpl> tradeRecordPresenterImplMembersInjector;
  private MembersInjector<BasePresenter<TradeRecordView>> basePresenterMembersInjector;
  private Provider<TradeRecordInteractor> provideTradeRecordInteractorProvider;
  private Provider<TradeRecordInteractorImpl> tradeRecordInteractorImplProvider;
  private MembersInjector<TradeRecordInteractorImpl> tradeRecordInteractorImplMembersInjector;
  /**
   * Typed as the TradeRecordRepository interface; the module turns the TradeRecordRepositoryImpl
   * provider into this binding.
   */
  private Provider<TradeRecordRepository> provideTradeRecordRepositoryProvider;
  private Provider<TradeRecordRepositoryImpl> tradeRecordRepositoryImplProvider;
  private MembersInjector<TradeRecordRepositoryImpl> tradeRecordRepositoryImplMembersInjector;
  private Provider<ITradeRecordModel> provideTradeRecordModelProvider;
  /**
   * Not scoped: each repository instance receives a separately built mapper.
   */
  private Provider<OrderMapper> orderMapperProvider;
  private MembersInjector<TradeRecordFragment> tradeRecordFragmentMembersInjector;
  private MembersInjector<TradeRecordFragment_> tradeRecordFragment_MembersInjector;

  /**
   * Reached only from Builder.build, which guarantees a non-null module before this assert is
   * checked.
   */
  private DaggerTradeRecordComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build() with the default TradeRecordModule.
   */
  public static TradeRecordComponent create() {
    return builder().build();
  }

  /**
   * Statements depend on fields assigned above them, because each create call stores the provider
   * references it is given at that moment. Reordering can pass null into a factory; the presenter
   * injector, for instance, needs both basePresenterMembersInjector and the interactor provider
   * already set.
   */
  private void initialize(final Builder builder) {  
    // Dependencies are fetched once per component and reused for every presenter it builds.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(
            PresenterDependencies.getDependencies());
    // The module's model method runs at most once for this component because of the ScopedProvider
    // wrapper.
    this.provideTradeRecordModelProvider =
        ScopedProvider.create(
            TradeRecordModule_ProvideTradeRecordModelFactory.create(builder.tradeRecordModule));
    // noOp() leaves the new mapper without any field injection.
    this.orderMapperProvider = OrderMapper_Factory.create(MembersInjectors.noOp());
    this.tradeRecordRepositoryImplMembersInjector =
        TradeRecordRepositoryImpl_MembersInjector.create(
            provideTradeRecordModelProvider, orderMapperProvider);
    // After construction the factory applies the members injector, so the repository holds model
    // and mapper before it is returned.
    this.tradeRecordRepositoryImplProvider =
        TradeRecordRepositoryImpl_Factory.create(
            tradeRecordRepositoryImplMembersInjector);
    // Scoping here keeps one repository shared by every interactor this component builds.
    this.provideTradeRecordRepositoryProvider =
        ScopedProvider.create(
            TradeRecordModule_ProvideTradeRecordRepositoryFactory.create(
                builder.tradeRecordModule, tradeRecordRepositoryImplProvider));
    // Only the repository is injected; the supertype part is a noOp().
    this.tradeRecordInteractorImplMembersInjector =
        TradeRecordInteractorImpl_MembersInjector.create(
            MembersInjectors.noOp(), provideTradeRecordRepositoryProvider);
    this.tradeRecordInteractorImplProvider =
        TradeRecordInteractorImpl_Factory.create(
            tradeRecordInteractorImplMembersInjector);
    this.provideTradeRecordInteractorProvider =
        ScopedProvider.create(
            TradeRecordModule_ProvideTradeRecordInteractorFactory.create(
                builder.tradeRecordModule, tradeRecordInteractorImplProvider));
    // Base presenter members are injected first, then the interactor.
    this.tradeRecordPresenterImplMembersInjector =
        TradeRecordPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector,
            provideTradeRecordInteractorProvider);
    this.tradeRecordPresenterImplProvider =
        TradeRecordPresenterImpl_Factory.create(
            tradeRecordPresenterImplMembersInjector);
    // The single presenter that both the activity and fragment injectors supply.
    this.provideTradeRecordPresenterProvider =
        ScopedProvider.create(
            TradeRecordModule_ProvideTradeRecordPresenterFactory.create(
                builder.tradeRecordModule, tradeRecordPresenterImplProvider));
    // Injects the scoped presenter into BaseActivity; its own supertypes need nothing (noOp).
    this.baseActivityMembersInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), provideTradeRecordPresenterProvider);
    // The subclass has no injected members of its own and simply forwards, and the underscored
    // activity forwards to it in turn.
    this.tradeRecordActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);
    this.tradeRecordActivity_MembersInjector =
        MembersInjectors.delegatingTo(tradeRecordActivityMembersInjector);
    // Shares the presenter provider with the activity injector, so a fragment and activity from
    // one component get the same presenter.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            MembersInjectors.noOp(), provideTradeRecordPresenterProvider);
    this.tradeRecordFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.tradeRecordFragment_MembersInjector =
        MembersInjectors.delegatingTo(tradeRecordFragmentMembersInjector);
  }

  /**
   * Delegates down to BaseActivity's injector, which sets the presenter.
   */
  @Override
  public void inject(TradeRecordActivity_ activity) {
    tradeRecordActivity_MembersInjector.injectMembers(activity);
  }

  /**
   * Forwards through TradeRecordFragment to BaseFragment's injector, which sets the same scoped
   * presenter.
   */
  @Override
  public void inject(TradeRecordFragment_ fragment) {
    tradeRecordFragment_MembersInjector.injectMembers(fragment);
  }

  /**
   * Holds an optional module; each build() yields a new component with fresh scoped instances.
   */
  public static final class Builder {
    private TradeRecordModule tradeRecordModule;
    
    private Builder() {  
    }
    
    /**
     * Fills in a default module so the constructor never receives null.
     */
    public TradeRecordComponent build() {
      if (tradeRecordModule == null) {
        this.tradeRecordModule = new TradeRecordModule();
      }
      return new DaggerTradeRecordComponent(this);
    }
    
    /**
     * Throws on null with the field name as the message; a later call overrides an earlier one.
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
