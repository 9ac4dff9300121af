/*
 * Builds the object graph behind SimStockTradeActivity_ and injects it. The chain runs from
 * repository to interactor to presenter. initialize() runs once from the private constructor and
 * fills each field from fields assigned before it. The SimStockTradeModule from the Builder
 * decides which repository, interactor and presenter are bound, and ScopedProvider caches each
 * choice for the life of the component. inject() is the only call needed after construction.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import com.garvifen.domain.interactor.trade.SimTradeInteractor;
import com.garvifen.domain.interactor.trade.impl.SimTradeInteractorImpl;
import com.garvifen.domain.interactor.trade.impl.SimTradeInteractorImpl_Factory;
import com.garvifen.domain.interactor.trade.impl.SimTradeInteractorImpl_MembersInjector;
import com.garvifen.domain.repository.trade.SimTradeRepository;
import com.garvifen.model.repository.trade.SimTradeRepositoryImpl_Factory;
import com.garvifen.phoenix.common.PresenterDependencies;
import com.garvifen.phoenix.di.module.trade.SimStockTradeModule;
import com.garvifen.phoenix.di.module.trade.SimStockTradeModule_ProvideSimTradeInteractorFactory;
import com.garvifen.phoenix.di.module.trade.SimStockTradeModule_ProvideSimTradePresenterFactory;
import com.garvifen.phoenix.di.module.trade.SimStockTradeModule_ProvideSimTradeRepositoryFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.ISimTradePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.SimTradePresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.SimTradePresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.SimTradePresenterImpl_MembersInjector;
import com.garvifen.phoenix.mvp.view.trade.SimTradeView;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity;
import com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity_;

/**
 * All fields are set once in initialize(), so repeated inject() calls on one component reuse the
 * same scoped repository, interactor and presenter.
 */
public final class DaggerSimStockTradeComponent implements SimStockTradeComponent {
  private MembersInjector<BasePresenter<SimTradeView>> basePresenterMembersInjector;

  /**
   * Scoped: wraps the module's repository binding, which is fed by SimTradeRepositoryImpl_Factory.
   * That factory is created without arguments, so the repository has no injected dependencies
   * here.
   */
  private Provider<SimTradeRepository> provideSimTradeRepositoryProvider;

  private MembersInjector<SimTradeInteractorImpl> simTradeInteractorImplMembersInjector;

  private Provider<SimTradeInteractorImpl> simTradeInteractorImplProvider;

  /**
   * Scoped interactor binding. The unscoped impl factory behind it is consulted only through this
   * wrapper.
   */
  private Provider<SimTradeInteractor> provideSimTradeInteractorProvider;

  private MembersInjector<SimTradePresenterImpl> simTradePresenterImplMembersInjector;

  private Provider<SimTradePresenterImpl> simTradePresenterImplProvider;

  /**
   * Scoped presenter binding that the activity injector reads.
   */
  private Provider<ISimTradePresenter> provideSimTradePresenterProvider;

  private MembersInjector<BaseActivity<ISimTradePresenter>> baseActivityMembersInjector;

  private MembersInjector<SimStockTradeActivity> simStockTradeActivityMembersInjector;

  private MembersInjector<SimStockTradeActivity_> simStockTradeActivity_MembersInjector;

  /**
   * Only Builder.build() calls this, always with a module set. The assert runs only with
   * assertions enabled.
   */
  private DaggerSimStockTradeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build() with the default module.
   */
  public static SimStockTradeComponent create() {
    return builder().build();
  }

  /**
   * Statements must stay in dependency order because each create() call captures earlier fields;
   * reordering would hand a factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(PresenterDependencies.create());

    // The module receives the repository factory and chooses what SimTradeRepository to expose;
    // scoping makes it one instance per component.
    this.provideSimTradeRepositoryProvider =
        ScopedProvider.create(
            SimStockTradeModule_ProvideSimTradeRepositoryFactory.create(
                builder.simStockTradeModule, SimTradeRepositoryImpl_Factory.create()));

    // The interactor's supertype needs nothing injected (no-op); its own members take the scoped
    // repository.
    this.simTradeInteractorImplMembersInjector =
        SimTradeInteractorImpl_MembersInjector.create(
            MembersInjectors.noOp(), provideSimTradeRepositoryProvider);

    this.simTradeInteractorImplProvider =
        SimTradeInteractorImpl_Factory.create(simTradeInteractorImplMembersInjector);

    this.provideSimTradeInteractorProvider =
        ScopedProvider.create(
            SimStockTradeModule_ProvideSimTradeInteractorFactory.create(
                builder.simStockTradeModule, simTradeInteractorImplProvider));

    // The presenter combines the base-presenter members from PresenterDependencies.create() with
    // the scoped interactor.
    this.simTradePresenterImplMembersInjector =
        SimTradePresenterImpl_MembersInjector.create(
            basePresenterMembersInjector, provideSimTradeInteractorProvider);

    this.simTradePresenterImplProvider =
        SimTradePresenterImpl_Factory.create(simTradePresenterImplMembersInjector);

    this.provideSimTradePresenterProvider =
        ScopedProvider.create(
            SimStockTradeModule_ProvideSimTradePresenterFactory.create(
                builder.simStockTradeModule, simTradePresenterImplProvider));

    // The activity base gets a no-op for its supertype and the scoped ISimTradePresenter. The name
    // BaseActivityMembersInjector has no underscore, unlike the other injectors.
    this.baseActivityMembersInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(), provideSimTradePresenterProvider);

    // SimStockTradeActivity and its SimStockTradeActivity_ subclass declare no members of their
    // own, so injection falls through to the BaseActivity injector.
    this.simStockTradeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);

    this.simStockTradeActivity_MembersInjector =
        MembersInjectors.delegatingTo(simStockTradeActivityMembersInjector);
  }

  /**
   * Example: after create().inject(a) followed by inject(b) on the same component, a and b share
   * one presenter. A new component built by create() makes a fresh presenter.
   */
  @Override
  public void inject(SimStockTradeActivity_ simStockTradeActivity) {
    simStockTradeActivity_MembersInjector.injectMembers(simStockTradeActivity);
  }

  public static final class Builder {
    private SimStockTradeModule simStockTradeModule;

    private Builder() {}

    /**
     * Creates a default SimStockTradeModule when the setter was never called, then runs the whole
     * wiring.
     */
    public SimStockTradeComponent build() {
      if (simStockTradeModule == null) {
        this.simStockTradeModule = new SimStockTradeModule();
      }
      return new DaggerSimStockTradeComponent(this);
    }

    /**
     * Null is refused immediately rather than silently replaced by the default module in build().
     */
    public Builder simStockTradeModule(SimStockTradeModule simStockTradeModule) {
      if (simStockTradeModule == null) {
        throw new NullPointerException("simStockTradeModule");
      }
      this.simStockTradeModule = simStockTradeModule;
      return this;
    }
  }
}
