/*
 * Wires, once per component instance, a chain of Dagger providers that turns the module into an
 * account model, then a repository, an interactor and a presenter, and finally injects that
 * presenter into the fragment. Builder supplies the module and falls back to a new one if none was
 * given. The private constructor calls initialize once, and initialize connects each provider to
 * the ones created before it. All four module-backed providers are wrapped in ScopedProvider, so
 * each component keeps one cached instance of each. inject passes through two delegating injectors
 * down to the BaseFragment injector, which sets the presenter.
 */
package com.garvifen.phoenix.di.component.account;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl_Factory;
import com.garvifen.domain.interactor.account.impl.AccountInteractorImpl_MembersInjector;
import com.garvifen.domain.repository.account.AccountRepository;
import com.garvifen.model.repository.account.AccountRepositoryImpl;
import com.garvifen.model.repository.account.AccountRepositoryImpl_Factory;
import com.garvifen.model.repository.account.AccountRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.account.IAccountModel;
import com.garvifen.phoenix.dependency.PresenterDependencies;
import com.garvifen.phoenix.di.module.account.AccountOneModule;
import com.garvifen.phoenix.di.module.account.AccountOneModule_ProvideAccountInteractorFactory;
import com.garvifen.phoenix.di.module.account.AccountOneModule_ProvideAccountOnePresenterFactory;
import com.garvifen.phoenix.di.module.account.AccountOneModule_ProvideAccountRepositoryFactory;
import com.garvifen.phoenix.di.module.account.AccountOneModule_ProvideAccounthModelFactory;
import com.garvifen.phoenix.mvp.view.account.AccountOneView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.account.IAccountOnePreseneter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountOnePresenter;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountOnePresenter_Factory;
import com.garvifen.phoenix.mvp.presenter.account.impl.AccountOnePresenter_MembersInjector;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.fragments.account.AccountOneFragment;
import com.garvifen.phoenix.views.fragments.account.AccountOneFragment_;
import com.garvifen.phoenix.views.fragments.BaseFragment_MembersInjector;

/**
 * All state lives in the provider and injector fields below. Each is assigned once in initialize
 * and never changed afterwards.
 */
public final class DaggerAccountOneComponent implements AccountOneComponent {
    private Provider<AccountInteractorImpl> accountInteractorImplProvider;

    private MembersInjector<AccountInteractorImpl> accountInteractorImplMembersInjector;

    private Provider<AccountRepositoryImpl> accountRepositoryImplProvider;

    private MembersInjector<AccountRepositoryImpl> accountRepositoryImplMembersInjector;

    /**
     * Cached after the first get, so the model the module creates is shared by this component's
     * whole chain.
     */
    private Provider<IAccountModel> provideAccounthModelProvider;

    private Provider<AccountRepository> provideAccountRepositoryProvider;

    private Provider<AccountInteractor> provideAccountInteractorProvider;

    private MembersInjector<AccountOnePresenter> accountOnePresenterMembersInjector;

    private Provider<AccountOnePresenter> accountOnePresenterProvider;

    /**
     * The presenter handed to fragments. It is cached, so every fragment injected by the same
     * component receives the same presenter object.
     */
    private Provider<IAccountOnePreseneter> provideAccountOnePresenterProvider;

    /**
     * Injects the BasePresenter members. It runs as the supertype step whenever the One
     * presenter's own injector runs.
     */
    private MembersInjector<BasePresenter<AccountOneView>> basePresenterMembersInjector;

    private MembersInjector<BaseFragment<IAccountOnePreseneter>> baseFragmentMembersInjector;

    private MembersInjector<AccountOneFragment> accountOneFragmentMembersInjector;

    /**
     * Entry point used by inject. It forwards through the AccountOneFragment injector to the
     * BaseFragment injector.
     */
    private MembersInjector<AccountOneFragment_> accountOneFragment_MembersInjector;

    private DaggerAccountOneComponent(Builder builder) {
        // The assert only fires when the JVM runs with assertions enabled. The constructor is
        // private and only Builder.build calls it, passing itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call yields a new component with its own default module and its own cached instances,
     * so two create() calls share no presenter.
     */
    public static AccountOneComponent create() {
        return builder().build();
    }

    /**
     * Order matters. Each factory captures the fields assigned above it, so moving a step earlier
     * would hand a still-null field to its factory. The chain runs: model provider, then
     * repository injector, repository factory, scoped repository, and so on up to the presenter
     * and fragment injector.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Built first because the presenter injector below needs it for its supertype pass.
        this.basePresenterMembersInjector =
                BasePresenter_MembersInjector.create(
                        PresenterDependencies.create());

        // ScopedProvider calls the module factory on the first get and returns that same object
        // afterwards.
        this.provideAccounthModelProvider =
                ScopedProvider.create(
                        AccountOneModule_ProvideAccounthModelFactory.create(
                                builder.accountOneModule));

        // The repository factory runs this injector on each new AccountRepositoryImpl, supplying
        // the model from the scoped provider.
        this.accountRepositoryImplMembersInjector =
                AccountRepositoryImpl_MembersInjector.create(
                        provideAccounthModelProvider);

        this.accountRepositoryImplProvider =
                AccountRepositoryImpl_Factory.create(
                        accountRepositoryImplMembersInjector);

        // The module's provide method receives the unscoped AccountRepositoryImpl provider. The
        // scoped wrapper keeps whatever it returns as the one repository for this component.
        this.provideAccountRepositoryProvider =
                ScopedProvider.create(
                        AccountOneModule_ProvideAccountRepositoryFactory.create(
                                builder.accountOneModule, accountRepositoryImplProvider));

        // noOp injects no superclass members before the interactor's own repository injection.
        this.accountInteractorImplMembersInjector =
                AccountInteractorImpl_MembersInjector.create(
                        MembersInjectors.noOp(),
                        provideAccountRepositoryProvider);

        this.accountInteractorImplProvider =
                AccountInteractorImpl_Factory.create(
                        accountInteractorImplMembersInjector);

        // Scoped like the repository, so the interactor factory runs at most once per component.
        this.provideAccountInteractorProvider =
                ScopedProvider.create(
                        AccountOneModule_ProvideAccountInteractorFactory.create(
                                builder.accountOneModule, accountInteractorImplProvider));

        // Chains the BasePresenter injector first, then supplies the interactor, so a new
        // presenter receives both its base members and its own.
        this.accountOnePresenterMembersInjector =
                AccountOnePresenter_MembersInjector.create(
                        basePresenterMembersInjector,
                        provideAccountInteractorProvider);

        this.accountOnePresenterProvider =
                AccountOnePresenter_Factory.create(
                        accountOnePresenterMembersInjector);

        // Scoped: a second inject on another fragment gets the presenter made for the first, and
        // the presenter factory runs only once per component.
        this.provideAccountOnePresenterProvider =
                ScopedProvider.create(
                        AccountOneModule_ProvideAccountOnePresenterFactory.create(
                                builder.accountOneModule, accountOnePresenterProvider));

        // The supertype step is noOp, so nothing above BaseFragment is injected. The value it sets
        // comes from the scoped presenter provider.
        this.baseFragmentMembersInjector =
                BaseFragment_MembersInjector.create(
                        MembersInjectors.noOp(),
                        provideAccountOnePresenterProvider);

        // delegatingTo adds no members of its own, so injecting an AccountOneFragment sets only
        // what BaseFragment declares.
        this.accountOneFragmentMembersInjector =
                MembersInjectors.delegatingTo(baseFragmentMembersInjector);

        this.accountOneFragment_MembersInjector =
                MembersInjectors.delegatingTo(accountOneFragmentMembersInjector);
    }

    /**
     * On the first call this creates the model, repository, interactor and presenter in turn.
     * Later calls reuse the cached presenter.
     */
    @Override
    public void inject(AccountOneFragment_ fragment) {
        accountOneFragment_MembersInjector.injectMembers(fragment);
    }

    /**
     * Holds the only configurable input, the module. The setter may be called repeatedly, and the
     * last non-null value wins.
     */
    public static final class Builder {
        private AccountOneModule accountOneModule;

        private Builder() {
        }

        /**
         * A missing module is replaced with a new default one. Calling build twice gives two
         * components that share that module but keep separate caches.
         */
        public AccountOneComponent build() {
            if (accountOneModule == null) {
                this.accountOneModule = new AccountOneModule();
            }
            return new DaggerAccountOneComponent(this);
        }

        /**
         * Rejects null immediately with a NullPointerException named after the argument, so a
         * module can never be explicitly cleared. Returns this for chaining.
         */
        public Builder accountOneModule(AccountOneModule accountOneModule) {
            if (accountOneModule == null) {
                throw new NullPointerException("accountOneModule");
            }
            this.accountOneModule = accountOneModule;
            return this;
        }
    }
}
