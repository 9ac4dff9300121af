/*
 * Wires the dependency graph for the stock trade screen and injects it into a StockTradeActivity_.
 * Three modules supply three independent chains that each end in a scoped interactor.
 * AccountMainModule builds IAccountModel, then AccountDataRepository as AccountService, then
 * AccountApiImpl as AccountApi. StockTradeModule builds IOrderModel and TradeAccountMapper, then
 * TradeAccountPresenter, then TradeAccountServiceImpl. OptionalModule builds IOptionalModel, then
 * OptionalPresenter2 as BannerService, then BannerOptionalProvider as BannerApi.
 * TradePresenterImpl takes all three interactors, and the activity gets it as ITradePresenter
 * through BaseActivity's injector.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

import com.garvifen.domain.account.AccountService;
import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.api.account.impl.AccountApiFactory;
import com.garvifen.domain.api.account.impl.AccountApiImpl;
import com.garvifen.domain.api.account.impl.AccountApiMembersInjector;
import com.garvifen.domain.api.market.BannerApi;
import com.garvifen.domain.chart.BannerOptionalProvider;
import com.garvifen.domain.chart.BannerOptionalProvider_Factory;
import com.garvifen.domain.chart.BannerOptionalProvider_MembersInjector;
import com.garvifen.domain.market.BannerService;
import com.garvifen.domain.trade.impl.TradeAccountServiceImpl;
import com.garvifen.domain.trade.impl.TradeAccountServiceImpl_Factory;
import com.garvifen.domain.trade.impl.TradeAccountServiceImpl_MembersInjector;
import com.garvifen.model.repository.account.AccountDataRepository;
import com.garvifen.model.repository.account.AccountRepositoryImpl_Factory;
import com.garvifen.model.repository.account.AccountRepositoryImpl_MembersInjector;
import com.garvifen.model.market.OptionalPresenter2;
import com.garvifen.model.market.OptionalPresenterMembersInjector;
import com.garvifen.model.market.OptionalPresenterProvider2;
import com.garvifen.model.trade.OrderTradeInjector;
import com.garvifen.model.trade.TradeAccountPresenter;
import com.garvifen.model.trade.TradeAccountPresenterProvider;
import com.garvifen.model.entities.mapper.TradeAccountMapper;
import com.garvifen.model.entities.mapper.TradeAccountMapper_Factory;
import com.garvifen.model.rest.model.account.IAccountModel;
import com.garvifen.model.rest.model.market.IOptionalModel;
import com.garvifen.model.rest.model.trade.IOrderModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.account.AccountMainModule;
import com.garvifen.phoenix.di.module.account.AccountMainModule_ProvideAccountOneInteractorFactory;
import com.garvifen.phoenix.di.module.account.AccountMainModule_ProvideAccountRepositoryFactory;
import com.garvifen.phoenix.di.module.account.AccountMainModule_ProvideAccounthModelFactory;
import com.garvifen.phoenix.di.module.market.OptionalModule;
import com.garvifen.phoenix.di.module.market.OptionalModule_ProvideOptionalInteractorFactory;
import com.garvifen.phoenix.di.module.market.OptionalModule_ProvideOptionalModelFactory;
import com.garvifen.phoenix.di.module.market.OptionalModule_ProvideOptionalRepositoryFactory;
import com.garvifen.phoenix.di.module.trade.StockTradeModule;
import com.garvifen.phoenix.di.module.trade.StockTradeModule_ProvideTradeInteractorFactory;
import com.garvifen.phoenix.di.module.trade.StockTradeModule_ProvideTradeModelFactory;
import com.garvifen.phoenix.di.module.trade.StockTradeModule_ProvideTradePresenterFactory;
import com.garvifen.phoenix.di.module.trade.StockTradeModule_ProvideTradeRepositoryFactory;
import com.garvifen.phoenix.mvp.view.account.AccountStatusView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.ITradePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradePresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradePresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradePresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.trade.StockTradeActivity;
import com.garvifen.phoenix.views.activities.trade.StockTradeActivity_;

public final class DaggerStockTradeComponent implements StockTradeComponent {
  private MembersInjector<StockTradeActivity_> stockTradeActivity_MembersInjector;

  private MembersInjector<StockTradeActivity> stockTradeActivityMembersInjector;

  private MembersInjector<BaseActivity<ITradePresenter>> baseActivityMembersInjector;

  private Provider<TradePresenterImpl> tradePresenterImplProvider;

  private MembersInjector<TradePresenterImpl> tradePresenterImplMembersInjector;

  /**
   * Exposes AccountApiImpl as AccountApi through AccountMainModule's provideAccountOneInteractor
   * method, and is one of the three interactor providers handed to TradePresenterImpl's injector.
   */
  private Provider<AccountApi> provideAccountOneInteractorProvider;

  private Provider<AccountApiImpl> accountInteractorImplProvider;

  private MembersInjector<AccountApiImpl> accountInteractorImplMembersInjector;

  private Provider<AccountService> provideAccountRepositoryProvider;

  private Provider<AccountDataRepository> accountRepositoryImplProvider;

  private MembersInjector<AccountDataRepository> accountRepositoryImplMembersInjector;

  private Provider<IAccountModel> provideAccounthModelProvider;

  /**
   * Exposes TradeAccountServiceImpl through StockTradeModule's provideTradeInteractor method, and
   * is the second of the interactors given to TradePresenterImpl.
   */
  private Provider<com.garvifen.domain.trade.api.TradeAccountService> provideTradeInteractorProvider;

  private Provider<TradeAccountServiceImpl> tradeInteractorImplProvider;

  private MembersInjector<TradeAccountServiceImpl> tradeInteractorImplMembersInjector;

  /**
   * This com.garvifen.domain.trade.api.TradeAccountService is a different type from the imported
   * com.garvifen.domain.trade.api.TradeAccountService held by provideTradeInteractorProvider. The
   * fully qualified name keeps the two apart.
   */
  private Provider<com.garvifen.domain.trade.TradeAccountService> provideTradeRepositoryProvider;

  private Provider<TradeAccountPresenter> tradeRepositoryImplProvider;

  private MembersInjector<TradeAccountPresenter> tradeRepositoryImplMembersInjector;

  private Provider<IOrderModel> provideTradeModelProvider;

  private Provider<TradeAccountMapper> tradeAccountMapperProvider;

  /**
   * Exposes BannerOptionalProvider as BannerApi through OptionalModule, and is the third
   * interactor given to TradePresenterImpl.
   */
  private Provider<BannerApi> provideOptionalInteractorProvider;

  private Provider<BannerOptionalProvider> optionalInteractorImplProvider;

  private MembersInjector<BannerOptionalProvider> optionalInteractorImplMembersInjector;

  private Provider<BannerService> provideOptionalRepositoryProvider;

  private Provider<OptionalPresenter2> optionalRepositoryImplProvider;

  private MembersInjector<OptionalPresenter2> optionalRepositoryImplMembersInjector;

  private Provider<IOptionalModel> provideOptionalModelProvider;

  private MembersInjector<BasePresenter<AccountStatusView>> basePresenterMembersInjector;

  private Provider<ITradePresenter> provideTradePresenterProvider;

  /**
   * Only Builder.build reaches this, so every module field is non-null; the assert is checked only
   * with assertions enabled.
   */
  private DaggerStockTradeComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Uses default-constructed instances of all three modules.
   */
  public static StockTradeComponent create() {  
    return builder().build();
  }

  /**
   * Within each chain, every provider must be assigned before the factory that consumes it,
   * because factories capture the reference passed at creation. The account, trade and optional
   * chains do not depend on each other, so their relative order is free, but all three must come
   * before the TradePresenterImpl injector.
   */
  private void initialize(final Builder builder) {  
    // The router comes from an unscoped factory, so this component does not cache it, unlike the
    // module bindings.
    this.basePresenterMembersInjector = BasePresenter_MembersInjector.create(RouterFactory.create());
    // ScopedProvider returns the instance from its first get() for every later call, so
    // AccountDataRepository instances made here share one IAccountModel.
    this.provideAccounthModelProvider =
        ScopedProvider.create(
            AccountMainModule_ProvideAccounthModelFactory.create(builder.accountMainModule));
    this.accountRepositoryImplMembersInjector =
        AccountRepositoryImpl_MembersInjector.create(provideAccounthModelProvider);
    this.accountRepositoryImplProvider =
        AccountRepositoryImpl_Factory.create(accountRepositoryImplMembersInjector);
    this.provideAccountRepositoryProvider =
        ScopedProvider.create(
            AccountMainModule_ProvideAccountRepositoryFactory.create(builder.accountMainModule,
                accountRepositoryImplProvider));
    // The first argument is an injector that injects nothing; only the AccountService provider is
    // supplied to AccountApiImpl.
    this.accountInteractorImplMembersInjector =
        AccountApiMembersInjector.create(MembersInjectors.noOp(),
            provideAccountRepositoryProvider);
    this.accountInteractorImplProvider =
        AccountApiFactory.create(accountInteractorImplMembersInjector);
    this.provideAccountOneInteractorProvider =
        ScopedProvider.create(
            AccountMainModule_ProvideAccountOneInteractorFactory.create(builder.accountMainModule,
                accountInteractorImplProvider));
    // Trade chain: IOrderModel and TradeAccountMapper, then TradeAccountPresenter, the inner
    // com.garvifen.domain.trade.api.TradeAccountService, TradeAccountServiceImpl and finally the imported com.garvifen.domain.trade.api.TradeAccountService.
    this.provideTradeModelProvider =
        ScopedProvider.create(
            StockTradeModule_ProvideTradeModelFactory.create(builder.stockTradeModule));
    // Unscoped and built with a no-op injector, so the mapper gets no field injection and this
    // component does not cache it.
    this.tradeAccountMapperProvider =
        TradeAccountMapper_Factory.create(MembersInjectors.noOp());
    // OrderTradeInjector fills TradeAccountPresenter from the scoped IOrderModel and the unscoped
    // mapper provider.
    this.tradeRepositoryImplMembersInjector =
        OrderTradeInjector.create(provideTradeModelProvider, tradeAccountMapperProvider);
    this.tradeRepositoryImplProvider =
        TradeAccountPresenterProvider.create(tradeRepositoryImplMembersInjector);
    // The result is typed as com.garvifen.domain.trade.TradeAccountService, which is distinct from
    // the api-package type that TradeAccountServiceImpl is exposed as below.
    this.provideTradeRepositoryProvider =
        ScopedProvider.create(
            StockTradeModule_ProvideTradeRepositoryFactory.create(builder.stockTradeModule,
                tradeRepositoryImplProvider));
    this.tradeInteractorImplMembersInjector =
        TradeAccountServiceImpl_MembersInjector.create(MembersInjectors.noOp(),
            provideTradeRepositoryProvider);
    this.tradeInteractorImplProvider =
        TradeAccountServiceImpl_Factory.create(tradeInteractorImplMembersInjector);
    this.provideTradeInteractorProvider =
        ScopedProvider.create(
            StockTradeModule_ProvideTradeInteractorFactory.create(builder.stockTradeModule,
                tradeInteractorImplProvider));
    // The optional chain repeats the same pattern with OptionalModule: scoped model, then
    // repository, then interactor.
    this.provideOptionalModelProvider =
        ScopedProvider.create(
            OptionalModule_ProvideOptionalModelFactory.create(builder.optionalModule));
    this.optionalRepositoryImplMembersInjector =
        OptionalPresenterMembersInjector.create(provideOptionalModelProvider);
    this.optionalRepositoryImplProvider =
        OptionalPresenterProvider2.create(optionalRepositoryImplMembersInjector);
    this.provideOptionalRepositoryProvider =
        ScopedProvider.create(
            OptionalModule_ProvideOptionalRepositoryFactory.create(builder.optionalModule,
                optionalRepositoryImplProvider));
    this.optionalInteractorImplMembersInjector =
        BannerOptionalProvider_MembersInjector.create(MembersInjectors.noOp(),
            provideOptionalRepositoryProvider);
    this.optionalInteractorImplProvider =
        BannerOptionalProvider_Factory.create(optionalInteractorImplMembersInjector);
    this.provideOptionalInteractorProvider =
        ScopedProvider.create(
            OptionalModule_ProvideOptionalInteractorFactory.create(builder.optionalModule,
                optionalInteractorImplProvider));
    // The argument order must match the injector's parameters: the base presenter injector, then
    // the account, trade and banner interactors. Swapping the providers of compatible types would
    // inject the wrong objects.
    this.tradePresenterImplMembersInjector =
        TradePresenterImpl_MembersInjector.create(basePresenterMembersInjector,
            provideAccountOneInteractorProvider, provideTradeInteractorProvider,
            provideOptionalInteractorProvider);
    this.tradePresenterImplProvider =
        TradePresenterImpl_Factory.create(tradePresenterImplMembersInjector);
    // Scoping means every injection through this component receives one shared ITradePresenter.
    this.provideTradePresenterProvider =
        ScopedProvider.create(
            StockTradeModule_ProvideTradePresenterFactory.create(builder.stockTradeModule,
                tradePresenterImplProvider));
    // The no-op first argument means the activity gets only the presenter from this injector.
    this.baseActivityMembersInjector =
        ActivityMembersInjector.create(MembersInjectors.noOp(),
            provideTradePresenterProvider);
    // StockTradeActivity and StockTradeActivity_ declare no injected members here, so each
    // forwards to its superclass injector.
    this.stockTradeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);
    this.stockTradeActivity_MembersInjector =
        MembersInjectors.delegatingTo(stockTradeActivityMembersInjector);
  }

  /**
   * The first call fills the activity's presenter and creates every scoped object in the three
   * chains that the presenter depends on.
   */
  @Override
  public void inject(StockTradeActivity_ stockTradeActivity_) {  
    stockTradeActivity_MembersInjector.injectMembers(stockTradeActivity_);
  }

  public static final class Builder {
    private StockTradeModule stockTradeModule;
    
    private AccountMainModule accountMainModule;
    
    private OptionalModule optionalModule;
    
    private Builder() {  
    }
    
    /**
     * Null is rejected immediately with the parameter name; a later call replaces the earlier
     * module.
     */
    public Builder accountMainModule(AccountMainModule accountMainModule) {  
      if (accountMainModule == null) {
        throw new NullPointerException("accountMainModule");
      }
      this.accountMainModule = accountMainModule;
      return this;
    }
    
    /**
     * Each unset module is replaced by a default instance before construction, so the component
     * never sees a null module. Modules set earlier are kept, and stockTradeModule has no default
     * beyond this one.
     */
    public StockTradeComponent build() {  
      if (stockTradeModule == null) {
        this.stockTradeModule = new StockTradeModule();
      }
      if (accountMainModule == null) {
        this.accountMainModule = new AccountMainModule();
      }
      if (optionalModule == null) {
        this.optionalModule = new OptionalModule();
      }
      return new DaggerStockTradeComponent(this);
    }
    
    public Builder optionalModule(OptionalModule optionalModule) {  
      if (optionalModule == null) {
        throw new NullPointerException("optionalModule");
      }
      this.optionalModule = optionalModule;
      return this;
    }
    
    /**
     * Same contract as the other setters: null throws, and the last value set before build wins.
     */
    public Builder stockTradeModule(StockTradeModule stockTradeModule) {  
      if (stockTradeModule == null) {
        throw new NullPointerException("stockTradeModule");
      }
      this.stockTradeModule = stockTradeModule;
      return this;
    }
  }
}
