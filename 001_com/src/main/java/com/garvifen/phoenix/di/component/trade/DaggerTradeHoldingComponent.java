/*
 * Wires a holdings screen's activity and fragment to a trade-record presenter by building a
 * provider chain once, in initialize. The order model and order mapper feed a
 * TradeHoldingRepositoryImpl exposed as TradeRecordRepository, which feeds the interactor, which
 * feeds the presenter. The activity and fragment injectors then pull that presenter. Scoped
 * providers keep one model, repository, interactor and presenter per component instance, so an
 * activity and fragment injected by the same component share one presenter. Get an instance
 * through builder() or create(), then call inject.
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
import com.garvifen.model.repository.trade.TradeHoldingRepositoryImpl;
import com.garvifen.model.repository.trade.TradeHoldingRepositoryImpl_Factory;
import com.garvifen.model.repository.trade.TradeHoldingRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.trade.ITradeRecordModel;
import com.garvifen.phoenix.dependency.PresenterDependencies;
import com.garvifen.phoenix.di.module.trade.TradeHoldingModule;
import com.garvifen.phoenix.di.module.trade.TradeHoldingModule_ProvideTradeHoldingRepositoryFactory;
import com.garvifen.phoenix.di.module.trade.TradeHoldingModule_ProvideTradeRecordInteractorFactory;
import com.garvifen.phoenix.di.module.trade.TradeHoldingModule_ProvideTradeRecordModelFactory;
import com.garvifen.phoenix.di.module.trade.TradeHoldingModule_ProvideTradeRecordPresenterFactory;
import com.garvifen.phoenix.mvp.view.trade.TradeRecordView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradeRecordPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.trade.TradeHoldingActivity;
import com.garvifen.phoenix.views.activities.trade.TradeHoldingActivity_;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.BaseFragment_MembersInjector;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment_;

public final class DaggerTradeHoldingComponent implements TradeHoldingComponent {
  private MembersInjector<TradeHoldingFragment> tradeHoldingFragmentMembersInjector;
  private MembersInjector<TradeHoldingFragment_> tradeHoldingFragment_MembersInjector;
  private MembersInjector<BaseActivity<ITradeRecordPresenter>> baseActivityMembersInjector;
  private MembersInjector<TradeHoldingActivity> tradeHoldingActivityMembersInjector;
  private MembersInjector<TradeHoldingActivity_> tradeHoldingActivity_MembersInjector;
  private MembersInjector<BaseFragment<ITradeRecordPresenter>> baseFragmentMembersInjector;
  /**
   * Scoped: the first get() builds the presenter and later calls return that same object for this
   * component's lifetime.
   */
  private Provider<ITradeRecordPresenter> provideTradeRecordPresenterProvider;
  private Provider<TradeRecordPresenterImpl> tradeRecordPresenterImplProvider;
  private MembersInjector<TradeRecordPresenterImpl> tradeRecordPresenterImplMembersInjector;
  private MembersInjector<BasePresenter<TradeRecordView>> basePresenterMembersInjector;
  private Provider<TradeRecordInteractor> provideTradeRecordInteractorProvider;
  private Provider<TradeRecordInteractorImpl> tradeRecordInteractorImplProvider;
  private MembersInjector<TradeRecordInteractorImpl> tradeRecordInteractorImplMembersInjector;
  /**
   * Declared as the TradeRecordRepository interface but backed by TradeHoldingRepositoryImpl
   * through the module's provide method, so the interactor sees only the interface.
   */
  private Provider<TradeRecordRepository> provideTradeHoldingRepositoryProvider;
  private Provider<TradeHoldingRepositoryImpl> tradeHoldingRepositoryImplProvider;
  private MembersInjector<TradeHoldingRepositoryImpl> tradeHoldingRepositoryImplMembersInjector;
  private Provider<ITradeRecordModel> provideTradeRecordModelProvider;
  /**
   * Unscoped, so every repository built here gets its own fresh mapper.
   */
  private Provider<OrderMapper> orderMapperProvider;

  /**
   * Only Builder.build calls this, and build has already filled in the module, so the assert holds
   * whenever assertions are enabled.
   */
  private DaggerTradeHoldingComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a component with a default TradeHoldingModule, since build supplies one when none
   * was set.
   */
  public static TradeHoldingComponent create() {
    return builder().build();
  }

  /**
   * The assignments must stay in dependency order: each create call captures the current value of
   * the fields it is passed. Moving a line below its user would hand that user null. For example,
   * assigning orderMapperProvider after the repository injector would make that injector receive
   * null.
   */
  private void initialize(final Builder builder) {  
    // getDependencies() is read once here, and its result is what every presenter built by this
    // component is injected with.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(
            PresenterDependencies.getDependencies());
    // Wrapping in ScopedProvider means the module's model factory runs at most once per component.
    this.provideTradeRecordModelProvider =
        ScopedProvider.create(
            TradeHoldingModule_ProvideTradeRecordModelFactory.create(builder.tradeHoldingModule));
    // noOp() means the mapper gets no field injection after construction.
    this.orderMapperProvider = OrderMapper_Factory.create(MembersInjectors.noOp());
    this.tradeHoldingRepositoryImplMembersInjector =
        TradeHoldingRepositoryImpl_MembersInjector.create(
            provideTradeRecordModelProvider, orderMapperProvider);
    // The factory constructs the repository and then runs the members injector above, so model and
    // mapper are set before anyone receives it.
    this.tradeHoldingRepositoryImplProvider =
        TradeHoldingRepositoryImpl_Factory.create(
            tradeHoldingRepositoryImplMembersInjector);
    // The module receives the impl provider and returns the instance as TradeRecordRepository;
    // scoping keeps a single repository across all interactors from this component.
    this.provideTradeHoldingRepositoryProvider =
        ScopedProvider.create(
            TradeHoldingModule_ProvideTradeHoldingRepositoryFactory.create(
                builder.tradeHoldingModule, tradeHoldingRepositoryImplProvider));
    // noOp() covers the interactor's supertype members, so the repository is the only thing
    // injected.
    this.tradeRecordInteractorImplMembersInjector =
        TradeRecordInteractorImpl_MembersInjector.create(
            MembersInjectors.noOp(), provideTradeHoldingRepositoryProvider);
    this.tradeRecordInteractorImplProvider =
        TradeRecordInteractorImpl_Factory.create(
            tradeRecordInteractorImplMembersInjector);
    this.provideTradeRecordInteractorProvider =
        ScopedProvider.create(
            TradeHoldingModule_ProvideTradeRecordInteractorFactory.create(
                builder.tradeHoldingModule, tradeRecordInteractorImplProvider));
    // The presenter injector first applies BasePresenter's injection, then sets the scoped
    // interactor.
    this.tradeRecordPresenterImplMembersInjector =
        TradeRecordPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector,
            provideTradeRecordInteractorProvider);
    this.tradeRecordPresenterImplProvider =
        TradeRecordPresenterImpl_Factory.create(
            tradeRecordPresenterImplMembersInjector);
    // This scoped presenter is the one object both the activity and fragment injectors hand out.
    this.provideTradeRecordPresenterProvider =
        ScopedProvider.create(
            TradeHoldingModule_ProvideTradeRecordPresenterFactory.create(
                builder.tradeHoldingModule, tradeRecordPresenterImplProvider));
    // BaseActivity's own supertypes get nothing (noOp), and its single injected member comes from
    // the scoped presenter provider.
    this.baseActivityMembersInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), provideTradeRecordPresenterProvider);
    // TradeHoldingActivity adds no injected members of its own, so it forwards to the base
    // injector; the underscored subclass forwards once more below.
    this.tradeHoldingActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);
    this.tradeHoldingActivity_MembersInjector =
        MembersInjectors.delegatingTo(tradeHoldingActivityMembersInjector);
    // Uses the same scoped presenter provider as the activity injector, which is what makes the
    // fragment and activity share a presenter.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            MembersInjectors.noOp(), provideTradeRecordPresenterProvider);
    this.tradeHoldingFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.tradeHoldingFragment_MembersInjector =
        MembersInjectors.delegatingTo(tradeHoldingFragmentMembersInjector);
  }

  /**
   * Runs the chain Activity_ to TradeHoldingActivity to BaseActivity, ending with the presenter
   * being set on the activity.
   */
  @Override
  public void inject(TradeHoldingActivity_ activity) {
    tradeHoldingActivity_MembersInjector.injectMembers(activity);
  }

  /**
   * Same delegation chain as the activity, ending in BaseFragment's injector with the shared
   * presenter.
   */
  @Override
  public void inject(TradeHoldingFragment_ fragment) {
    tradeHoldingFragment_MembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the optional module; each build() creates a new component, and with it new scoped
   * instances.
   */
  public static final class Builder {
    private TradeHoldingModule tradeHoldingModule;
    
    private Builder() {  
    }
    
    /**
     * Supplies a default module when none was set, so build() never passes a null module to the
     * constructor.
     */
    public TradeHoldingComponent build() {
      if (tradeHoldingModule == null) {
        this.tradeHoldingModule = new TradeHoldingModule();
      }
      return new DaggerTradeHoldingComponent(this);
    }
    
    /**
     * Null is rejected with an exception naming the field; calling this again replaces the earlier
     * module.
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
