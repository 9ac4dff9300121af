/*
 * Creates and links the objects an AccountTwoFragment_ needs, ending with its presenter. The
 * constructor runs initialize, which connects the providers in order: model, repository, account
 * service, account API, presenter, and then the fragment injectors. Each one is built from earlier
 * fields. The module-backed providers sit inside ScopedProvider, so within one component the
 * model, service, API and presenter are each created once and shared. Obtain a component from
 * builder() or create(), then pass each fragment to inject.
 */
package com.garvifen.phoenix.di.component.account;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.api.account.impl.AccountApiFactory;
import com.garvifen.domain.api.account.impl.AccountApiImpl;
import com.garvifen.domain.api.account.impl.AccountApiMembersInjector;
import com.garvifen.domain.account.AccountService;
import com.garvifen.model.repository.account.AccountDataRepository;
import com.garvifen.model.repository.account.AccountRepositoryImpl_Factory;
import com.garvifen.model.repository.account.AccountRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.account.IAccountModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.account.AccountTwoModule;
import com.garvifen.phoenix.di.module.account.AccountTwoModule_ProvideAccountOneInteractorFactory;
import com.garvifen.phoenix.di.module.account.AccountTwoModule_ProvideAccountRepositoryFactory;
import com.garvifen.phoenix.di.module.account.AccountTwoModule_ProvideAccountTwoPresenterFactory;
import com.garvifen.phoenix.di.module.account.AccountTwoModule_ProvideAccounthModelFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.account.IAccountTwoPreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountTwoPresenter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountTwoPresenter_Factory;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountTwoPresenter_MembersInjector;
import com.garvifen.phoenix.mvp.view.profile.AccountTwoView;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.FragmentMembersInjector;
import com.garvifen.phoenix.views.fragments.account.AccountTwoFragment;
import com.garvifen.phoenix.views.fragments.account.AccountTwoFragment_;

public final class DaggerAccountTwoComponent implements AccountTwoComponent {
    /**
     * Router-backed injector for the base presenter, typed for AccountTwoView. It is used by the
     * presenter's members injector.
     */
    private MembersInjector<BasePresenter<AccountTwoView>> basePresenterMembersInjector;
    /**
     * Scoped, so the model is created on the first get() and reused by every repository this
     * component makes.
     */
    private Provider<IAccountModel> provideAccounthModelProvider;
    private MembersInjector<AccountDataRepository> accountRepositoryImplMembersInjector;
    private Provider<AccountDataRepository> accountRepositoryImplProvider;
    private Provider<AccountService> provideAccountRepositoryProvider;
    private MembersInjector<AccountApiImpl> accountInteractorImplMembersInjector;
    private Provider<AccountApiImpl> accountInteractorImplProvider;
    /**
     * Scoped account API provider, so the presenter gets one AccountApi per component.
     */
    private Provider<AccountApi> provideAccountOneInteractorProvider;
    private MembersInjector<AccountTwoPresenter> accountTwoPresenterMembersInjector;
    /**
     * Unscoped presenter factory; the scoped provider in the next field limits it to one presenter
     * per component.
     */
    private Provider<AccountTwoPresenter> accountTwoPresenterProvider;
    private Provider<IAccountTwoPreseneter> provideAccountTwoPresenterProvider;
    private MembersInjector<BaseFragment<IAccountTwoPreseneter>> baseFragmentMembersInjector;
    private MembersInjector<AccountTwoFragment> accountTwoFragmentMembersInjector;
    private MembersInjector<AccountTwoFragment_> accountTwoFragment_MembersInjector;

    /**
     * Only build() constructs this class, passing itself. The assert only fires with assertions
     * enabled and direct misuse.
     */
    private DaggerAccountTwoComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Convenience path that always uses a default AccountTwoModule.
     */
    public static AccountTwoComponent create() {
        return builder().build();
    }

    /**
     * Each create call takes a provider or injector assigned on an earlier line, so the statements
     * must stay in this order. If one moved ahead of its input, it would capture null and
     * injection would fail later.
     */
    private void initialize(final Builder builder) {

        this.basePresenterMembersInjector = BasePresenter_MembersInjector.create(RouterFactory
                .create());

        // The builder's module is set by this point, because build() substitutes a default for
        // null.
        this.provideAccounthModelProvider = ScopedProvider.create(AccountTwoModule_ProvideAccounthModelFactory.create(
                builder.accountTwoModule));

        this.accountRepositoryImplMembersInjector = AccountRepositoryImpl_MembersInjector
                .create(provideAccounthModelProvider);

        // The repository factory is given its members injector, so each new repository gets the
        // scoped model.
        this.accountRepositoryImplProvider = AccountRepositoryImpl_Factory.create(accountRepositoryImplMembersInjector);

        this.provideAccountRepositoryProvider = ScopedProvider.create(AccountTwoModule_ProvideAccountRepositoryFactory
                .create(
                        builder.accountTwoModule, accountRepositoryImplProvider));

        // The supertype injector does nothing, so only the account service reaches AccountApiImpl.
        this.accountInteractorImplMembersInjector = AccountApiMembersInjector.create(
                MembersInjectors.noOp(),
                provideAccountRepositoryProvider);

        this.accountInteractorImplProvider = AccountApiFactory.create(accountInteractorImplMembersInjector);

        this.provideAccountOneInteractorProvider = ScopedProvider
                .create(AccountTwoModule_ProvideAccountOneInteractorFactory.create(
                        builder.accountTwoModule, accountInteractorImplProvider));

        // Wires the base presenter members plus the scoped account API into the presenter.
        this.accountTwoPresenterMembersInjector = AccountTwoPresenter_MembersInjector.create(basePresenterMembersInjector,
                provideAccountOneInteractorProvider);

        this.accountTwoPresenterProvider = AccountTwoPresenter_Factory.create(accountTwoPresenterMembersInjector);

        // After the first get(), the same presenter is returned for the rest of the component's
        // life.
        this.provideAccountTwoPresenterProvider = ScopedProvider.create(AccountTwoModule_ProvideAccountTwoPresenterFactory
                .create(
                        builder.accountTwoModule, accountTwoPresenterProvider));

        // The fragment injector receives the shared presenter provider and a no-op supertype
        // injector.
        this.baseFragmentMembersInjector = FragmentMembersInjector.create(
                MembersInjectors.noOp(),
                provideAccountTwoPresenterProvider);

        // The fragment classes delegate down to the BaseFragment injector, so injecting either one
        // runs only that injector.
        this.accountTwoFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);

        this.accountTwoFragment_MembersInjector = MembersInjectors.delegatingTo(accountTwoFragmentMembersInjector);
    }

    /**
     * Entry point: injects the fragment through the delegation chain. Fragments injected by one
     * component share a presenter, while fragments injected by two separate components get two
     * different presenters.
     */
    @Override
    public void inject(AccountTwoFragment_ fragment) {
        accountTwoFragment_MembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private AccountTwoModule accountTwoModule;

        private Builder() {
        }

        /**
         * Supplies a default module when none was set. Each build() call returns an independent
         * component.
         */
        public AccountTwoComponent build() {
            if (accountTwoModule == null) {
                this.accountTwoModule = new AccountTwoModule();
            }
            return new DaggerAccountTwoComponent(this);
        }

        /**
         * A null module is refused immediately with a NullPointerException naming it, so
         * initialize never receives one. Returns the builder for chaining.
         */
        public Builder accountTwoModule(AccountTwoModule accountTwoModule) {
            if (accountTwoModule == null) {
                throw new NullPointerException("accountTwoModule");
            }
            this.accountTwoModule = accountTwoModule;
            return this;
        }
    }
}
