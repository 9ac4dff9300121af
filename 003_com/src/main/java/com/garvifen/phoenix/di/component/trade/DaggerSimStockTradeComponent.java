/*
 * Wires the simulated stock trade screen into a SimStockTradeActivity_. The module turns what
 * InstanceProvider.create() supplies into a scoped SimTradeService. SimAccountServiceImpl is
 * injected with that service and exposed as the scoped SimAccountService. SimTradePresenterImpl
 * takes that service plus the base presenter injector, and the resulting scoped ISimTradePresenter
 * reaches the activity through the BaseActivity injector. initialize runs once from the private
 * constructor, so every field is set before inject can be called.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.internal.ScopedProvider;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.garvifen.domain.trade.impl.SimAccountServiceImpl;
import com.garvifen.domain.trade.impl.SimAccountServiceImpl_Factory;
import com.garvifen.domain.trade.impl.SimAccountServiceImpl_MembersInjector;
import com.garvifen.model.trade.InstanceProvider;
import com.garvifen.phoenix.di.module.trade.SimStockTradeModule;
import com.garvifen.phoenix.di.module.trade.SimStockTradeModule_ProvideSimTradeInteractorFactory;
import com.garvifen.phoenix.di.module.trade.SimStockTradeModule_ProvideSimTradePresenterFactory;
import com.garvifen.phoenix.di.module.trade.SimStockTradeModule_ProvideSimTradeRepositoryFactory;
import com.garvifen.phoenix.mvp.view.account.AccountSummaryView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.ISimTradePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.SimTradePresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.SimTradePresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.SimTradePresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity;
import com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity_;

public final class DaggerSimStockTradeComponent implements SimStockTradeComponent {
  /**
   * Depends on nothing else in this component, so it can be built first. Only the
   * SimTradePresenterImpl injector reads it.
   */
  private MembersInjector<BasePresenter<AccountSummaryView>> basePresenterMembersInjector;

  private MembersInjector<SimAccountServiceImpl> simTradeInteractorImplMembersInjector;

  private Provider<SimAccountServiceImpl> simTradeInteractorImplProvider;

  private Provider<com.garvifen.domain.trade.SimTradeService> provideSimTradeRepositoryProvider;

  private Provider<com.garvifen.domain.trade.api.SimAccountService> provideSimTradeInteractorProvider;

  private MembersInjector<SimTradePresenterImpl> simTradePresenterImplMembersInjector;

  private Provider<SimTradePresenterImpl> simTradePresenterImplProvider;

  private Provider<ISimTradePresenter> provideSimTradePresenterProvider;

  private MembersInjector<BaseActivity<ISimTradePresenter>> baseActivityMembersInjector;

  private MembersInjector<SimStockTradeActivity> simStockTradeActivityMembersInjector;

  private MembersInjector<SimStockTradeActivity_> simStockTradeActivity_MembersInjector;

  private DaggerSimStockTradeComponent(Builder builder) {
    // The assert only fires when assertions are enabled. Builder.build is the only caller and
    // always passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static SimStockTradeComponent create() {
    return builder().build();
  }

  /**
   * Apart from the base presenter injector, each assignment reads fields set above it, so
   * reordering would capture null providers.
   */
  private void initialize(final Builder builder) {

    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(
            com.garvifen.phoenix.router.RouterFactory.create());

    // The repository is the only binding built from the module plus InstanceProvider.create(). It
    // is scoped, so the module method runs at most once per component.
    this.provideSimTradeRepositoryProvider =
        ScopedProvider.create(
            SimStockTradeModule_ProvideSimTradeRepositoryFactory.create(
                builder.simStockTradeModule, InstanceProvider.create()));

    // noOp covers members above SimAccountServiceImpl. Every service built here gets the one
    // scoped SimTradeService.
    this.simTradeInteractorImplMembersInjector =
        SimAccountServiceImpl_MembersInjector.create(
            MembersInjectors.noOp(),
            provideSimTradeRepositoryProvider);

    // Not scoped: each get() may build a new SimAccountServiceImpl, but the scoped wrapper below
    // asks it at most once.
    this.simTradeInteractorImplProvider =
        SimAccountServiceImpl_Factory.create(simTradeInteractorImplMembersInjector);

    this.provideSimTradeInteractorProvider =
        ScopedProvider.create(
            SimStockTradeModule_ProvideSimTradeInteractorFactory.create(
                builder.simStockTradeModule, simTradeInteractorImplProvider));

    this.simTradePresenterImplMembersInjector =
        SimTradePresenterImpl_MembersInjector.create(
            basePresenterMembersInjector, provideSimTradeInteractorProvider);

    this.simTradePresenterImplProvider =
        SimTradePresenterImpl_Factory.create(simTradePresenterImplMembersInjector);

    // Scoped presenter. Example: two inject calls on the same component share one
    // ISimTradePresenter, while create() called twice yields two.
    this.provideSimTradePresenterProvider =
        ScopedProvider.create(
            SimStockTradeModule_ProvideSimTradePresenterFactory.create(
                builder.simStockTradeModule, simTradePresenterImplProvider));

    this.baseActivityMembersInjector =
        ActivityMembersInjector.create(
            MembersInjectors.noOp(),
            provideSimTradePresenterProvider);

    // Both delegating injectors forward to the BaseActivity injector, so all activity injection
    // runs through it.
    this.simStockTradeActivityMembersInjector =
        MembersInjectors.delegatingTo(
            baseActivityMembersInjector);

    this.simStockTradeActivity_MembersInjector =
        MembersInjectors.delegatingTo(
            simStockTradeActivityMembersInjector);
  }

  @Override
  public void inject(SimStockTradeActivity_ simStockTradeActivity) {
    // Only SimStockTradeActivity_ is accepted. The activity already exists; this call only fills
    // its members.
    simStockTradeActivity_MembersInjector.injectMembers(simStockTradeActivity);
  }

  public static final class Builder {
    private SimStockTradeModule simStockTradeModule;

    private Builder() {}

    public SimStockTradeComponent build() {
      // With no module set, a default is made, so create() and builder().build() wire the same
      // graph.
      if (simStockTradeModule == null) {
        this.simStockTradeModule = new SimStockTradeModule();
      }
      return new DaggerSimStockTradeComponent(this);
    }

    public Builder simStockTradeModule(SimStockTradeModule simStockTradeModule) {
      // Null is refused at once instead of falling back to the default. Calling this twice keeps
      // the last module.
      if (simStockTradeModule == null) {
        throw new NullPointerException("simStockTradeModule");
      }
      this.simStockTradeModule = simStockTradeModule;
      return this;
    }
  }
}
