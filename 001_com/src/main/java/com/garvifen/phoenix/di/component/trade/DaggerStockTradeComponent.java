/*
 * Builds the dependency graph for the stock trade screen from three modules: account, stock trade
 * and optional. initialize wires three parallel chains, each model provider feeding a repository
 * and then an interactor, and the three interactors meet in the TradePresenterImpl injector; the
 * resulting presenter goes to the BaseActivity injector. Every module binding is wrapped in
 * ScopedProvider, so one component keeps one model, repository and interactor per chain and one
 * presenter across inject calls. The Builder defaults any module not supplied, and inject hands
 * the graph to a StockTradeActivity_.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl_Factory;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl_MembersInjector;
import com.garvifen.domain.interactor.market.OptionalInteractor;
import com.garvifen.domain.interactor.market.impl.OptionalInteractorImpl;
import com.garvifen.domain.interactor.market.impl.OptionalInteractorImpl_Factory;
import com.garvifen.domain.interactor.market.impl.OptionalInteractorImpl_MembersInjector;
import com.garvifen.domain.interactor.trade.TradeInteractor;
import com.garvifen.domain.interactor.trade.impl.TradeInteractorImpl;
import com.garvifen.domain.interactor.trade.impl.TradeInteractorImpl_Factory;
import com.garvifen.domain.interactor.trade.impl.TradeInteractorImpl_MembersInjector;
import com.garvifen.domain.repository.account.AccountRepository;
import com.garvifen.domain.repository.market.OptionalRepository;
import com.garvifen.domain.repository.trade.TradeRepository;
import com.garvifen.model.entities.mapper.TradeAccountMapper;
import com.garvifen.model.entities.mapper.TradeAccountMapper_Factory;
import com.garvifen.model.repository.account.AccountRepositoryImpl;
import com.garvifen.model.repository.account.AccountRepositoryImpl_Factory;
import com.garvifen.model.repository.account.AccountRepositoryImpl_MembersInjector;
import com.garvifen.model.repository.market.OptionalRepositoryImpl;
import com.garvifen.model.repository.market.OptionalRepositoryImpl_Factory;
import com.garvifen.model.repository.market.OptionalRepositoryImpl_MembersInjector;
import com.garvifen.model.repository.trade.TradeRepositoryImpl;
import com.garvifen.model.repository.trade.TradeRepositoryImpl_Factory;
import com.garvifen.model.repository.trade.TradeRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.account.IAccountModel;
import com.garvifen.model.rest.model.market.IOptionalModel;
import com.garvifen.model.rest.model.trade.IOrderModel;
import com.garvifen.phoenix.common.PresenterDependencies;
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
import com.garvifen.phoenix.mvp.view.trade.TradeView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.ITradePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradePresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradePresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.TradePresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.trade.StockTradeActivity;
import com.garvifen.phoenix.views.activities.trade.StockTradeActivity_;

/**
 * Keeps all providers as fields so the scoped instances live as long as this component; a second
 * component built from the builder gets its own set.
 */
public final class DaggerStockTradeComponent implements StockTradeComponent {

    /**
     * Each module may be supplied or left for build() to create; the private constructor limits
     * creation to builder().
     */
    public static final class Builder {
        private AccountMainModule accountMainModule;

        private OptionalModule optionalModule;

        private StockTradeModule stockTradeModule;

        private Builder() {
        }

        /**
         * Creates a default instance for each module left unset, so initialize never reads a null
         * module; each call returns a new component with its own scoped instances.
         */
        public StockTradeComponent build() {
            if (stockTradeModule == null) {
                stockTradeModule = new StockTradeModule();
            }
            if (accountMainModule == null) {
                accountMainModule = new AccountMainModule();
            }
            if (optionalModule == null) {
                optionalModule = new OptionalModule();
            }
            return new DaggerStockTradeComponent(this);
        }

        /**
         * Rejects null immediately with a NullPointerException naming the module, since build()
         * would otherwise hide the mistake by substituting a default; returns this for chaining.
         */
        public Builder stockTradeModule(StockTradeModule stockTradeModule) {
            if (stockTradeModule == null) {
                throw new NullPointerException("stockTradeModule");
            }
            this.stockTradeModule = stockTradeModule;
            return this;
        }

        /**
         * Same null rule as the other setters; this module feeds the account chain.
         */
        public Builder accountMainModule(AccountMainModule accountMainModule) {
            if (accountMainModule == null) {
                throw new NullPointerException("accountMainModule");
            }
            this.accountMainModule = accountMainModule;
            return this;
        }

        /**
         * Same null rule; this module feeds the optional chain used by the presenter.
         */
        public Builder optionalModule(OptionalModule optionalModule) {
            if (optionalModule == null) {
                throw new NullPointerException("optionalModule");
            }
            this.optionalModule = optionalModule;
            return this;
        }
    }

    /**
     * Account chain: the injector fills AccountInteractorImpl and the factory builds it; the
     * module then binds it as AccountInteractor.
     */
    private MembersInjector<AccountInteractorImpl> accountInteractorImplMembersInjector;
    private Provider<AccountInteractorImpl> accountInteractorImplProvider;

    private MembersInjector<AccountRepositoryImpl> accountRepositoryImplMembersInjector;
    private Provider<AccountRepositoryImpl> accountRepositoryImplProvider;

    /**
     * Used by the presenter injector for members TradePresenterImpl inherits from BasePresenter.
     */
    private MembersInjector<BasePresenter<TradeView>> basePresenterMembersInjector;

    private MembersInjector<OptionalInteractorImpl> optionalInteractorImplMembersInjector;

    private Provider<OptionalInteractorImpl> optionalInteractorImplProvider;

    private MembersInjector<OptionalRepositoryImpl> optionalRepositoryImplMembersInjector;
    private Provider<OptionalRepositoryImpl> optionalRepositoryImplProvider;

    /**
     * Scoped bindings from the account module; this interactor is what the presenter receives.
     */
    private Provider<AccountInteractor> provideAccountOneInteractorProvider;

    private Provider<AccountRepository> provideAccountRepositoryProvider;

    private Provider<IAccountModel> provideAccounthModelProvider;

    private Provider<OptionalInteractor> provideOptionalInteractorProvider;

    private Provider<IOptionalModel> provideOptionalModelProvider;

    private Provider<OptionalRepository> provideOptionalRepositoryProvider;

    private Provider<TradeInteractor> provideTradeInteractorProvider;

    private Provider<IOrderModel> provideTradeModelProvider;

    /**
     * The presenter the activity receives; scoped, so every inject on this component gets the same
     * presenter.
     */
    private Provider<ITradePresenter> provideTradePresenterProvider;

    private Provider<TradeRepository> provideTradeRepositoryProvider;

    private MembersInjector<TradeInteractorImpl> tradeInteractorImplMembersInjector;

    private Provider<TradeInteractorImpl> tradeInteractorImplProvider;

    private MembersInjector<TradePresenterImpl> tradePresenterImplMembersInjector;

    private Provider<TradePresenterImpl> tradePresenterImplProvider;

    private MembersInjector<TradeRepositoryImpl> tradeRepositoryImplMembersInjector;

    private Provider<TradeRepositoryImpl> tradeRepositoryImplProvider;

    /**
     * Activity injectors chain: StockTradeActivity_ delegates to StockTradeActivity, which
     * delegates to the BaseActivity injector that sets the presenter.
     */
    private MembersInjector<StockTradeActivity> stockTradeActivityMembersInjector;

    private MembersInjector<BaseActivity<ITradePresenter>> baseActivityMembersInjector;
    private MembersInjector<StockTradeActivity_> stockTradeActivity_MembersInjector;

    /**
     * Unscoped: this provider does not cache mappers itself; the trade repository injector reads
     * it.
     */
    private Provider<TradeAccountMapper> tradeAccountMapperProvider;

    /**
     * The assert only runs with assertions enabled; initialize must complete before inject is
     * usable.
     */
    private DaggerStockTradeComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Equivalent to builder().build() with all three default modules.
     */
    public static StockTradeComponent create() {
        return builder().build();
    }

    /**
     * Statements are ordered so each one reads only fields already assigned; reordering could pass
     * a null field into a factory. The three chains do not read each other's fields until the
     * presenter injector, but all must precede it.
     */
    private void initialize(final Builder builder) {
        // BasePresenter's members come from PresenterDependencies.create(); the presenter injector
        // near the end needs this field.
        this.basePresenterMembersInjector = BasePresenter_MembersInjector.create(PresenterDependencies.create());
        // Account chain starts here: the scoped model feeds the repository injector, the
        // repository feeds the interactor injector, and each implementation is bound through
        // accountMainModule.
        this.provideAccounthModelProvider = ScopedProvider
                .create(AccountMainModule_ProvideAccounthModelFactory.create(builder.accountMainModule));
        this.accountRepositoryImplMembersInjector = AccountRepositoryImpl_MembersInjector
                .create(this.provideAccounthModelProvider);
        this.accountRepositoryImplProvider = AccountRepositoryImpl_Factory
                .create(this.accountRepositoryImplMembersInjector);
        this.provideAccountRepositoryProvider = ScopedProvider
                .create(AccountMainModule_ProvideAccountRepositoryFactory.create(builder.accountMainModule,
                        this.accountRepositoryImplProvider));
        // noOp covers AccountInteractorImpl's supertype, which has nothing to inject; only the
        // scoped repository is set.
        this.accountInteractorImplMembersInjector = AccountInteractorImpl_MembersInjector
                .create(MembersInjectors.noOp(), this.provideAccountRepositoryProvider);
        this.accountInteractorImplProvider = AccountInteractorImpl_Factory
                .create(this.accountInteractorImplMembersInjector);
        this.provideAccountOneInteractorProvider = ScopedProvider
                .create(AccountMainModule_ProvideAccountOneInteractorFactory.create(builder.accountMainModule,
                        this.accountInteractorImplProvider));
        // Trade chain: the scoped IOrderModel and a TradeAccountMapper are injected into
        // TradeRepositoryImpl, which stockTradeModule binds as TradeRepository.
        this.provideTradeModelProvider = ScopedProvider
                .create(StockTradeModule_ProvideTradeModelFactory.create(builder.stockTradeModule));
        // TradeAccountMapper has no injected members, so its factory takes the no-op injector.
        this.tradeAccountMapperProvider = TradeAccountMapper_Factory.create(MembersInjectors.noOp());
        this.tradeRepositoryImplMembersInjector = TradeRepositoryImpl_MembersInjector
                .create(this.provideTradeModelProvider, this.tradeAccountMapperProvider);
        this.tradeRepositoryImplProvider = TradeRepositoryImpl_Factory
                .create(this.tradeRepositoryImplMembersInjector);
        this.provideTradeRepositoryProvider = ScopedProvider
                .create(StockTradeModule_ProvideTradeRepositoryFactory.create(builder.stockTradeModule,
                        this.tradeRepositoryImplProvider));
        // The trade interactor receives the scoped repository; its supertype again needs no
        // injection.
        this.tradeInteractorImplMembersInjector = TradeInteractorImpl_MembersInjector
                .create(MembersInjectors.noOp(), this.provideTradeRepositoryProvider);
        this.tradeInteractorImplProvider = TradeInteractorImpl_Factory
                .create(this.tradeInteractorImplMembersInjector);
        this.provideTradeInteractorProvider = ScopedProvider
                .create(StockTradeModule_ProvideTradeInteractorFactory.create(builder.stockTradeModule,
                        this.tradeInteractorImplProvider));
        // Optional chain mirrors the other two using optionalModule: model, repository, then
        // interactor.
        this.provideOptionalModelProvider = ScopedProvider
                .create(OptionalModule_ProvideOptionalModelFactory.create(builder.optionalModule));
        this.optionalRepositoryImplMembersInjector = OptionalRepositoryImpl_MembersInjector
                .create(this.provideOptionalModelProvider);
        this.optionalRepositoryImplProvider = OptionalRepositoryImpl_Factory
                .create(this.optionalRepositoryImplMembersInjector);
        this.provideOptionalRepositoryProvider = ScopedProvider
                .create(OptionalModule_ProvideOptionalRepositoryFactory.create(builder.optionalModule,
                        this.optionalRepositoryImplProvider));
        this.optionalInteractorImplMembersInjector = OptionalInteractorImpl_MembersInjector
                .create(MembersInjectors.noOp(), this.provideOptionalRepositoryProvider);
        this.optionalInteractorImplProvider = OptionalInteractorImpl_Factory
                .create(this.optionalInteractorImplMembersInjector);
        this.provideOptionalInteractorProvider = ScopedProvider
                .create(OptionalModule_ProvideOptionalInteractorFactory.create(builder.optionalModule,
                        this.optionalInteractorImplProvider));
        // The three chains converge here: the presenter gets BasePresenter's members plus the
        // account, trade and optional interactors, each the component's single scoped instance.
        this.tradePresenterImplMembersInjector = TradePresenterImpl_MembersInjector.create(
                this.basePresenterMembersInjector, this.provideAccountOneInteractorProvider,
                this.provideTradeInteractorProvider, this.provideOptionalInteractorProvider);
        this.tradePresenterImplProvider = TradePresenterImpl_Factory
                .create(this.tradePresenterImplMembersInjector);
        // Scoping the presenter means the activity and any later injection through this component
        // share it.
        this.provideTradePresenterProvider = ScopedProvider
                .create(StockTradeModule_ProvideTradePresenterFactory.create(builder.stockTradeModule,
                        this.tradePresenterImplProvider));
        // BaseActivity holds the presenter field; its own supertype needs nothing, hence noOp.
        this.baseActivityMembersInjector = BaseActivityMembersInjector.create(MembersInjectors.noOp(),
                this.provideTradePresenterProvider);
        // StockTradeActivity and StockTradeActivity_ add no injected fields, so delegatingTo
        // reuses the BaseActivity injector as is.
        this.stockTradeActivityMembersInjector = (MembersInjectors.delegatingTo(this.baseActivityMembersInjector));
        this.stockTradeActivity_MembersInjector = MembersInjectors
                .delegatingTo(this.stockTradeActivityMembersInjector);
    }

    /**
     * The first call triggers creation of the presenter and every scoped object beneath it; later
     * calls on this component reuse them.
     */
    @Override
    public void inject(StockTradeActivity_ activity_) {
        stockTradeActivity_MembersInjector.injectMembers(activity_);
    }
}
