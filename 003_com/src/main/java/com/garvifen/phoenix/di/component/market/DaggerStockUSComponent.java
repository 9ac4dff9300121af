/*
 * Builds and holds the object graph that gives MainActivity_ an IStockUSPresenter. initialize
 * links a scoped IStockUSModel through StockUSPresenter into a scoped StockListService. It injects
 * that service into StockListProvider, exposes it as a scoped StockListApi, and hands it to
 * StockUSPresenterImpl together with a router. The module then wraps the result as the presenter.
 * inject passes that presenter to the activity through injectors that delegate from MainActivity_
 * to BaseActivity. Because the providers are scoped, each component instance holds one model,
 * service, interactor and presenter for its lifetime.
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
import com.garvifen.model.market.StockUSMembersInjector;
import com.garvifen.model.market.StockUSPresenter;
import com.garvifen.model.market.StockUSPresenterProvider;
import com.garvifen.model.rest.model.market.IStockUSModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.market.StockUSModule;
import com.garvifen.phoenix.di.module.market.StockUSModule_ProvideStockUSInteractorFactory;
import com.garvifen.phoenix.di.module.market.StockUSModule_ProvideStockUSModelFactory;
import com.garvifen.phoenix.di.module.market.StockUSModule_ProvideStockUSPresenterFactory;
import com.garvifen.phoenix.di.module.market.StockUSModule_ProvideStockUSRepositoryFactory;
import com.garvifen.phoenix.mvp.view.stock.StockListView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.market.IStockUSPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.market.impl.StockUSPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.MainActivity;
import com.garvifen.phoenix.views.activities.MainActivity_;
import com.garvifen.domain.market.StockListService;

public final class DaggerStockUSComponent implements StockUSComponent {
  /**
   * Scoped: repeated gets on one component yield the same presenter, while a second component from
   * create() builds its own.
   */
  private Provider<IStockUSPresenter> provideStockUSPresenterProvider;

  private MembersInjector<BaseActivity<IStockUSPresenter>> baseActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<MainActivity_> mainActivity_MembersInjector;

  private Provider<StockListApi> provideStockUSInteractorProvider;

  private MembersInjector<StockListProvider> stockUSInteractorImplMembersInjector;

  private Provider<StockListProvider> stockUSInteractorImplProvider;

  private Provider<IStockUSModel> provideStockUSModelProvider;

  private MembersInjector<StockUSPresenter> stockUSRepositoryImplMembersInjector;

  private Provider<StockUSPresenter> stockUSRepositoryImplProvider;

  private Provider<StockListService> provideStockUSRepositoryProvider;

  private MembersInjector<StockUSPresenterImpl> stockUSPresenterImplMembersInjector;

  private Provider<StockUSPresenterImpl> stockUSPresenterImplProvider;

  private MembersInjector<BasePresenter<StockListView>> basePresenterMembersInjector;

  private DaggerStockUSComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static StockUSComponent create() {
    return builder().build();
  }

  /**
   * Assignments follow dependency order, because each factory keeps the provider references it
   * receives now; moving a line above its dependency would pass null.
   */
  private void initialize(final Builder builder) {

    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.<StockListView>create(
            RouterFactory.<StockListView>create());

    // The module builds the model once per component, and every consumer below shares it.
    this.provideStockUSModelProvider = ScopedProvider.create(StockUSModule_ProvideStockUSModelFactory.create(builder.stockUSModule));

    this.stockUSRepositoryImplMembersInjector =
        StockUSMembersInjector.create(provideStockUSModelProvider);

    // Creates StockUSPresenter objects and injects them with the scoped model; it is read only by
    // the repository provider that follows.
    this.stockUSRepositoryImplProvider =
        StockUSPresenterProvider.create(stockUSRepositoryImplMembersInjector);

    this.provideStockUSRepositoryProvider =
        ScopedProvider.create(
            StockUSModule_ProvideStockUSRepositoryFactory.create(
                builder.stockUSModule, stockUSRepositoryImplProvider));

    // StockListProvider receives the scoped StockListService through this injector; the noOp
    // injector contributes nothing.
    this.stockUSInteractorImplMembersInjector =
        StockListProvider_MembersInjector.create(
            MembersInjectors.noOp(), provideStockUSRepositoryProvider);

    this.stockUSInteractorImplProvider =
        StockListProvider_Factory.create(stockUSInteractorImplMembersInjector);

    // The module adapts the list provider to StockListApi, and the scope keeps it to one instance
    // per component.
    this.provideStockUSInteractorProvider =
        ScopedProvider.create(
            StockUSModule_ProvideStockUSInteractorFactory.create(
                builder.stockUSModule, stockUSInteractorImplProvider));

    // Pairs the router-carrying BasePresenter injector with the scoped interactor for each
    // StockUSPresenterImpl built.
    this.stockUSPresenterImplMembersInjector =
        StockUSPresenterImpl_MembersInjector.create(
            basePresenterMembersInjector, provideStockUSInteractorProvider);

    this.stockUSPresenterImplProvider =
        StockUSPresenterImpl_Factory.create(stockUSPresenterImplMembersInjector);

    this.provideStockUSPresenterProvider =
        ScopedProvider.create(
            StockUSModule_ProvideStockUSPresenterFactory.create(
                builder.stockUSModule, stockUSPresenterImplProvider));

    this.baseActivityMembersInjector =
        ActivityMembersInjector.create(
            MembersInjectors.noOp(), provideStockUSPresenterProvider);

    // MainActivity and MainActivity_ add no injected members of their own here, so both pass
    // straight through to the BaseActivity injector.
    this.mainActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);

    this.mainActivity_MembersInjector =
        MembersInjectors.delegatingTo(mainActivityMembersInjector);
  }

  @Override
  public void inject(MainActivity_ activity) {
    mainActivity_MembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private StockUSModule stockUSModule;

    private Builder() {}

    /**
     * Substitutes a new StockUSModule when none was set, so builder().build() behaves like
     * create().
     */
    public StockUSComponent build() {
      if (stockUSModule == null) {
        this.stockUSModule = new StockUSModule();
      }
      return new DaggerStockUSComponent(this);
    }

    /**
     * A null module throws an NPE named for the argument, instead of being replaced with the
     * default at build time.
     */
    public Builder stockUSModule(StockUSModule stockUSModule) {
      if (stockUSModule == null) {
        throw new NullPointerException("stockUSModule");
      }
      this.stockUSModule = stockUSModule;
      return this;
    }
  }
}
