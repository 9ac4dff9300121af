/*
 * Builds a dependency graph that gives MainActivity_ instances a stock US presenter. The private
 * initialize method wires one chain in a fixed order: model, then repository, then interactor,
 * then presenter, then activity. Each provider is built from the ones assigned before it, and each
 * module-backed step reads the single MainModule the Builder guarantees. Every module-backed step
 * is wrapped in a ScopedProvider, so one component keeps one cached instance per binding. After
 * construction, inject is the only instance method.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import com.garvifen.domain.interactor.market.StockUSInteractor;
import com.garvifen.domain.interactor.market.impl.StockUSInteractorImpl;
import com.garvifen.domain.interactor.market.impl.StockUSInteractorImplFactory;
import com.garvifen.domain.interactor.market.impl.StockUSInteractorImplMembersInjector;
import com.garvifen.domain.repository.market.StockUSRepository;
import com.garvifen.model.repository.market.StockUSRepositoryImpl;
import com.garvifen.model.repository.market.StockUSRepositoryImpl_Factory;
import com.garvifen.model.repository.market.StockUSRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.market.IStockUSModel;
import com.garvifen.phoenix.inject.PresenterDependencies;
import com.garvifen.phoenix.di.module.market.MainModule;
import com.garvifen.phoenix.di.module.market.MainModule_ProvideStockUSInteractorFactory;
import com.garvifen.phoenix.di.module.market.MainModule_ProvideStockUSModelFactory;
import com.garvifen.phoenix.di.module.market.MainModule_ProvideStockUSPresenterFactory;
import com.garvifen.phoenix.di.module.market.MainModule_ProvideStockUSRepositoryFactory;
import com.garvifen.phoenix.mvp.view.stock.StockUSView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.market.IStockUSPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.MainActivity;
import com.garvifen.phoenix.views.activities.MainActivity_;

/**
 * initialize fills these fields once and nothing reassigns them later; inject reads only the last
 * injector.
 */
public final class DaggerMainComponent implements MainComponent {
  private Provider<IStockUSModel> provideStockUSModelProvider;
  private MembersInjector<StockUSRepositoryImpl> stockUSRepositoryImplMembersInjector;
  private Provider<StockUSRepositoryImpl> stockUSRepositoryImplProvider;
  private Provider<StockUSRepository> provideStockUSRepositoryProvider;
  private MembersInjector<StockUSInteractorImpl> stockUSInteractorImplMembersInjector;
  private Provider<StockUSInteractorImpl> stockUSInteractorImplProvider;
  private Provider<StockUSInteractor> provideStockUSInteractorProvider;
  private MembersInjector<BasePresenter<StockUSView>> basePresenterMembersInjector;
  private MembersInjector<StockUSPresenterImpl> stockUSPresenterImplMembersInjector;
  private Provider<StockUSPresenterImpl> stockUSPresenterImplProvider;
  private Provider<IStockUSPresenter> provideStockUSPresenterProvider;
  private MembersInjector<BaseActivity<IStockUSPresenter>> baseActivityMembersInjector;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<MainActivity_> mainActivity_MembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already set a non-null
   * MainModule.
   */
  private DaggerMainComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null builder fails at
    // the first builder.mainModule read in initialize.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gives a component built on a freshly constructed default MainModule.
   */
  public static MainComponent create() {
    return builder().build();
  }

  /**
   * Assignment order matters because each create call captures the field's value at that moment.
   * Moving a step above a field it reads would capture null.
   */
  private void initialize(final Builder builder) {
    // Read only by the presenter members injector further down, so it only needs to come before
    // that step.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(PresenterDependencies.dependencies());

    // ScopedProvider calls the module factory once and returns that same model on every later get
    // for this component.
    this.provideStockUSModelProvider =
        ScopedProvider.create(MainModule_ProvideStockUSModelFactory.create(builder.mainModule));

    this.stockUSRepositoryImplMembersInjector =
        StockUSRepositoryImpl_MembersInjector.create(provideStockUSModelProvider);

    // Not scoped itself; the ScopedProvider around the module method below is what caches a single
    // repository.
    this.stockUSRepositoryImplProvider =
        StockUSRepositoryImpl_Factory.create(stockUSRepositoryImplMembersInjector);

    this.provideStockUSRepositoryProvider =
        ScopedProvider.create(MainModule_ProvideStockUSRepositoryFactory.create(builder.mainModule,
            stockUSRepositoryImplProvider));

    // The no-op argument injects nothing for a supertype, so the repository provider is the only
    // dependency handed to interactors.
    this.stockUSInteractorImplMembersInjector =
        StockUSInteractorImplMembersInjector.create(
            MembersInjectors.<StockUSInteractorImpl>noOp(), provideStockUSRepositoryProvider);

    this.stockUSInteractorImplProvider =
        StockUSInteractorImplFactory.create(stockUSInteractorImplMembersInjector);

    this.provideStockUSInteractorProvider =
        ScopedProvider.create(MainModule_ProvideStockUSInteractorFactory.create(
            builder.mainModule, stockUSInteractorImplProvider));

    // The presenter injector gets the base presenter injector and the scoped interactor provider,
    // so any interactor it obtains through this component is the one cached object.
    this.stockUSPresenterImplMembersInjector =
        StockUSPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector, provideStockUSInteractorProvider);

    this.stockUSPresenterImplProvider =
        StockUSPresenterImpl_Factory.create(stockUSPresenterImplMembersInjector);

    this.provideStockUSPresenterProvider =
        ScopedProvider.create(MainModule_ProvideStockUSPresenterFactory.create(
            builder.mainModule, stockUSPresenterImplProvider));

    // The base activity injector is given the scoped presenter provider, so any presenter it
    // obtains through one component is the same cached object.
    this.baseActivityMembersInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.<BaseActivity<IStockUSPresenter>>noOp(),
            provideStockUSPresenterProvider);

    // MainActivity and MainActivity_ add no bindings of their own, so delegatingTo reuses the base
    // activity injector for both.
    this.mainActivityMembersInjector =
        MembersInjectors.<MainActivity>delegatingTo(
            baseActivityMembersInjector);

    this.mainActivity_MembersInjector =
        MembersInjectors.<MainActivity_>delegatingTo(mainActivityMembersInjector);
  }

  @Override
  public void inject(MainActivity_ activity) {
    // The call passes through two delegations and reaches the base activity injector, which holds
    // the scoped presenter provider.
    mainActivity_MembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private Builder() {}

    /**
     * An unset module is replaced by a default, so initialize never reads a null module.
     */
    public MainComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      return new DaggerMainComponent(this);
    }

    /**
     * Null is rejected immediately, with the parameter name as the message, instead of being left
     * for build to replace with a default.
     */
    public Builder mainModule(MainModule mainModule) {
      if (mainModule == null) {
        throw new NullPointerException("mainModule");
      }
      this.mainModule = mainModule;
      return this;
    }
  }
}
