/*
 * Builds the object graph behind the main activity's US stock list and injects it. initialize
 * links the graph bottom-up. The scoped IStockUSModel feeds the StockUSPresenter injector, whose
 * provider feeds the scoped StockListService. That service flows through StockListProvider into
 * the scoped StockListApi, then into StockUSPresenterImpl and the scoped IStockUSPresenter. inject
 * runs the activity through delegating members injectors to the BaseActivity injector holding that
 * presenter provider. Every provider is stored in a field set once, so one component shares its
 * scoped instances across all inject calls.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.internal.ScopedProvider;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.garvifen.domain.api.market.StockListApi;
import com.garvifen.domain.chart.StockListProvider;
import com.garvifen.domain.chart.StockListProvider_Factory;
import com.garvifen.domain.chart.StockListProvider_MembersInjector;
import com.garvifen.domain.market.StockListService;
import com.garvifen.model.market.StockUSMembersInjector;
import com.garvifen.model.market.StockUSPresenter;
import com.garvifen.model.market.StockUSPresenterProvider;
import com.garvifen.model.rest.model.market.IStockUSModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.market.MainModule;
import com.garvifen.phoenix.di.module.market.MainModule_ProvideStockUSInteractorFactory;
import com.garvifen.phoenix.di.module.market.MainModule_ProvideStockUSModelFactory;
import com.garvifen.phoenix.di.module.market.MainModule_ProvideStockUSPresenterFactory;
import com.garvifen.phoenix.di.module.market.MainModule_ProvideStockUSRepositoryFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.market.IStockUSPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl_MembersInjector;
import com.garvifen.phoenix.mvp.view.stock.StockListView;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.MainActivity;
import com.garvifen.phoenix.views.activities.MainActivity_;

/**
 * Dagger component wiring model, repository, interactor and presenter of the main screen.
 */
public final class DaggerMainComponent implements MainComponent {
  /**
   * These are set only by initialize. The ones wrapped in ScopedProvider cache one instance per
   * component.
   */
  private Provider<StockListProvider> stockUSInteractorImplProvider;
  private Provider<StockListApi> provideStockUSInteractorProvider;
  private MembersInjector<StockListProvider> stockUSInteractorImplMembersInjector;
  private Provider<StockListService> provideStockUSRepositoryProvider;
  private Provider<StockUSPresenter> stockUSRepositoryImplProvider;
  private MembersInjector<StockUSPresenter> stockUSRepositoryImplMembersInjector;
  private Provider<IStockUSModel> provideStockUSModelProvider;
  private MembersInjector<BasePresenter<StockListView>> basePresenterMembersInjector;
  private Provider<StockUSPresenterImpl> stockUSPresenterImplProvider;
  private MembersInjector<StockUSPresenterImpl> stockUSPresenterImplMembersInjector;
  private Provider<IStockUSPresenter> provideStockUSPresenterProvider;
  private MembersInjector<BaseActivity<IStockUSPresenter>> baseActivityMembersInjector;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<MainActivity_> mainActivity_MembersInjector;

  /**
   * Only Builder.build constructs this, always passing a non-null builder.
   */
  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The same as builder().build(), which uses a default-constructed MainModule.
   */
  public static MainComponent create() {
    return builder().build();
  }

  /**
   * Each step reads fields assigned by earlier steps. Reordering would hand null providers to the
   * factories that need them.
   */
  private void initialize(final Builder builder) {

    // The router dependency of BasePresenter is created fresh here and is not scoped.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(RouterFactory.create());
    // The model is cached after the first get, so the whole graph uses one IStockUSModel.
    this.provideStockUSModelProvider =
        ScopedProvider.create(MainModule_ProvideStockUSModelFactory.create(builder.mainModule));
    // The only dependency injected into StockUSPresenter is the scoped model provider.
    this.stockUSRepositoryImplMembersInjector =
        StockUSMembersInjector.create(
            provideStockUSModelProvider);
    this.stockUSRepositoryImplProvider =
        StockUSPresenterProvider.create(stockUSRepositoryImplMembersInjector);
    // The module maps the StockUSPresenter provider to a StockListService that is cached per
    // component.
    this.provideStockUSRepositoryProvider =
        ScopedProvider.create(MainModule_ProvideStockUSRepositoryFactory.create(
            builder.mainModule,
            stockUSRepositoryImplProvider));
    // StockListProvider gets the shared StockListService. Supertype injection is a noOp.
    this.stockUSInteractorImplMembersInjector =
        StockListProvider_MembersInjector.create(
            MembersInjectors.noOp(),
            provideStockUSRepositoryProvider);
    this.stockUSInteractorImplProvider =
        StockListProvider_Factory.create(stockUSInteractorImplMembersInjector);
    // The StockListApi is built by the module from the StockListProvider provider and is scoped.
    this.provideStockUSInteractorProvider =
        ScopedProvider.create(MainModule_ProvideStockUSInteractorFactory.create(
            builder.mainModule,
            stockUSInteractorImplProvider));
    // BasePresenter injection (the router) runs before the StockListApi provider is applied.
    this.stockUSPresenterImplMembersInjector =
        StockUSPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector,
            provideStockUSInteractorProvider);
    this.stockUSPresenterImplProvider =
        StockUSPresenterImpl_Factory.create(stockUSPresenterImplMembersInjector);
    // The presenter given to MainActivity is cached, so repeat injections through one component
    // reuse it.
    this.provideStockUSPresenterProvider =
        ScopedProvider.create(MainModule_ProvideStockUSPresenterFactory.create(
            builder.mainModule,
            stockUSPresenterImplProvider));
    this.baseActivityMembersInjector =
        ActivityMembersInjector.create(
            MembersInjectors.noOp(),
            provideStockUSPresenterProvider);
    // Neither activity class adds members of its own, so both delegate to the BaseActivity
    // injector.
    this.mainActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
    this.mainActivity_MembersInjector = MembersInjectors.delegatingTo(mainActivityMembersInjector);
  }

  @Override
  public void inject(MainActivity_ mainActivity) {
    // The main activity is injected here, receiving the presenter through the delegating chain.
    mainActivity_MembersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private Builder() {
    }

    public MainComponent build() {
      // A default MainModule is used when the setter was never called.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Explicit null check, so only the default path can leave the module unset before build.
      if (mainModule == null) {
        throw new NullPointerException("mainModule");
      }
      this.mainModule = mainModule;
      return this;
    }
  }
}
