/*
 * Builds and holds the object graph that gives a StockMoreActivity_ its presenter. initialize
 * wires providers from the bottom up. A scoped model feeds StockMorePresenter, which the module
 * turns into a scoped StockMoreService. That service is injected into StockMoreListProvider and
 * exposed as a scoped StockMoreApi. StockMorePresenterImpl receives the StockMoreApi plus a
 * router, and the module then yields a scoped IStockMorePresenter. inject hands that presenter to
 * the activity through injectors that delegate from the subclass to BaseActivity. Each
 * ScopedProvider caches its first result, so one component instance keeps a single model, service,
 * interactor and presenter.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.internal.ScopedProvider;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.garvifen.domain.api.market.StockMoreApi;
import com.garvifen.domain.chart.StockMoreListProvider;
import com.garvifen.domain.chart.StockMoreListProvider_Factory;
import com.garvifen.domain.chart.StockMoreListProvider_MembersInjector;
import com.garvifen.model.market.StockMoreMembersInjector;
import com.garvifen.model.market.StockMorePresenter;
import com.garvifen.model.market.StockMorePresenterProvider;
import com.garvifen.model.rest.model.market.IStockMoreModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.market.StockMoreModule;
import com.garvifen.phoenix.di.module.market.StockMoreModule_ProvideStockMoreInteractorFactory;
import com.garvifen.phoenix.di.module.market.StockMoreModule_ProvideStockMoreModelFactory;
import com.garvifen.phoenix.di.module.market.StockMoreModule_ProvideStockMorePresenterFactory;
import com.garvifen.phoenix.di.module.market.StockMoreModule_ProvideStockMoreRepositoryFactory;
import com.garvifen.phoenix.mvp.view.stock.StockMoreView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.market.IStockMorePresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMorePresenterImpl;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMorePresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockMorePresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.StockMoreActivity;
import com.garvifen.phoenix.views.activities.StockMoreActivity_;
import com.garvifen.domain.market.StockMoreService;

public final class DaggerStockMoreComponent implements StockMoreComponent {
  /**
   * Scoped, so the first get creates the presenter and every later get on this component returns
   * that same instance.
   */
  private Provider<IStockMorePresenter> provideStockMorePresenterProvider;

  private MembersInjector<BaseActivity<IStockMorePresenter>> baseActivityMembersInjector;

  private MembersInjector<StockMoreActivity> stockMoreActivityMembersInjector;

  private MembersInjector<StockMoreActivity_> stockMoreActivity_MembersInjector;

  private Provider<StockMoreApi> provideStockMoreInteractorProvider;

  private MembersInjector<StockMoreListProvider> stockMoreInteractorImplMembersInjector;

  private Provider<StockMoreListProvider> stockMoreInteractorImplProvider;

  private Provider<IStockMoreModel> provideStockMoreModelProvider;

  private MembersInjector<StockMorePresenter> stockMoreRepositoryImplMembersInjector;

  private Provider<StockMorePresenter> stockMoreRepositoryImplProvider;

  private Provider<StockMoreService> provideStockMoreRepositoryProvider;

  private MembersInjector<StockMorePresenterImpl> stockMorePresenterImplMembersInjector;

  private Provider<StockMorePresenterImpl> stockMorePresenterImplProvider;

  private MembersInjector<BasePresenter<StockMoreView>> basePresenterMembersInjector;

  /**
   * Only reachable through Builder.build, which has already put a module in place, so initialize
   * can read builder.stockMoreModule directly.
   */
  private DaggerStockMoreComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static StockMoreComponent create() {
    return builder().build();
  }

  /**
   * Order matters here: each factory captures the provider fields passed to it at this moment, so
   * using a field before its assignment would hand that factory a null.
   */
  private void initialize(final Builder builder) {

    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.<StockMoreView>create(RouterFactory.<StockMoreView>create());

    // Wrapping in ScopedProvider means the module's model is built once per component and shared
    // by the StockMorePresenter made below.
    this.provideStockMoreModelProvider = ScopedProvider.create(StockMoreModule_ProvideStockMoreModelFactory.create(builder.stockMoreModule));

    this.stockMoreRepositoryImplMembersInjector =
        StockMoreMembersInjector.create(provideStockMoreModelProvider);

    // Unscoped on its own; its only consumer in this graph is the scoped repository provider
    // below.
    this.stockMoreRepositoryImplProvider =
        StockMorePresenterProvider.create(stockMoreRepositoryImplMembersInjector);

    this.provideStockMoreRepositoryProvider =
        ScopedProvider.create(
            StockMoreModule_ProvideStockMoreRepositoryFactory.create(
                builder.stockMoreModule, stockMoreRepositoryImplProvider));

    // The member injector for StockMoreListProvider gets the scoped service, so every list
    // provider built here sees the same service; noOp injects nothing.
    this.stockMoreInteractorImplMembersInjector =
        StockMoreListProvider_MembersInjector.create(
            MembersInjectors.noOp(), provideStockMoreRepositoryProvider);

    this.stockMoreInteractorImplProvider =
        StockMoreListProvider_Factory.create(stockMoreInteractorImplMembersInjector);

    // The module turns the list provider into the StockMoreApi the presenter needs, and scoping
    // keeps one interactor per component.
    this.provideStockMoreInteractorProvider =
        ScopedProvider.create(
            StockMoreModule_ProvideStockMoreInteractorFactory.create(
                builder.stockMoreModule, stockMoreInteractorImplProvider));

    // Combines the BasePresenter injector, which carries the router, with the scoped interactor.
    this.stockMorePresenterImplMembersInjector =
        StockMorePresenterImpl_MembersInjector.create(
            basePresenterMembersInjector, provideStockMoreInteractorProvider);

    this.stockMorePresenterImplProvider =
        StockMorePresenterImpl_Factory.create(stockMorePresenterImplMembersInjector);

    this.provideStockMorePresenterProvider =
        ScopedProvider.create(
            StockMoreModule_ProvideStockMorePresenterFactory.create(
                builder.stockMoreModule, stockMorePresenterImplProvider));

    this.baseActivityMembersInjector =
        ActivityMembersInjector.create(
            MembersInjectors.noOp(), provideStockMorePresenterProvider);

    // Both activity classes delegate down to the BaseActivity injector, so the presenter is their
    // only injected member here.
    this.stockMoreActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);

    this.stockMoreActivity_MembersInjector =
        MembersInjectors.delegatingTo(stockMoreActivityMembersInjector);
  }

  /**
   * Runs the delegating injector chain. The first call makes the scoped providers build their
   * instances, and later calls on this component reuse them.
   */
  @Override
  public void inject(StockMoreActivity_ activity) {
    stockMoreActivity_MembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private StockMoreModule stockMoreModule;

    private Builder() {}

    /**
     * Falls back to a new StockMoreModule when none was supplied, so create() and
     * builder().build() produce the same graph.
     */
    public StockMoreComponent build() {
      if (stockMoreModule == null) {
        this.stockMoreModule = new StockMoreModule();
      }
      return new DaggerStockMoreComponent(this);
    }

    /**
     * Fails at once with an NPE naming the argument, instead of letting build silently replace a
     * null with the default module.
     */
    public Builder stockMoreModule(StockMoreModule stockMoreModule) {
      if (stockMoreModule == null) {
        throw new NullPointerException("stockMoreModule");
      }
      this.stockMoreModule = stockMoreModule;
      return this;
    }
  }
}
