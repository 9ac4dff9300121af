/*
 * Wires the login screen's dependencies and injects them into LoginActivity_ instances. initialize
 * builds a provider chain in dependency order: the login model feeds the repository, the
 * repository feeds the interactor, the interactor feeds the presenter, and the presenter provider
 * feeds the activity injector. The model, repository, interactor and presenter bindings go through
 * LoginModule and are wrapped in ScopedProvider, so each component instance caches one object per
 * binding. Build with builder() or create(); the whole graph is wired in the constructor.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import dagger.MembersInjector;

import javax.inject.Provider;

import com.garvifen.domain.interactor.trade.impl.LoginInteractorImpl;
import com.garvifen.domain.interactor.trade.impl.LoginInteractorImpl_Factory;
import com.garvifen.domain.interactor.trade.impl.LoginInteractorImpl_MembersInjector;
import com.garvifen.domain.interactor.trade.LoginInteractor;
import com.garvifen.domain.repository.trade.LoginRepository;
import com.garvifen.model.repository.trade.LoginRepositoryImpl;
import com.garvifen.model.repository.trade.LoginRepositoryImpl_Factory;
import com.garvifen.model.repository.trade.LoginRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.trade.ILoginModel;
import com.garvifen.phoenix.common.PresenterDependencies;
import com.garvifen.phoenix.di.module.trade.LoginModule;
import com.garvifen.phoenix.di.module.trade.LoginModule_ProvideLoginInteractorFactory;
import com.garvifen.phoenix.di.module.trade.LoginModule_ProvideLoginModelFactory;
import com.garvifen.phoenix.di.module.trade.LoginModule_ProvideLoginPresenterFactory;
import com.garvifen.phoenix.di.module.trade.LoginModule_ProvideLoginRepositoryFactory;
import com.garvifen.phoenix.mvp.view.trade.ILoginView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.ILoginPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.LoginPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.LoginPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.LoginPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.trade.LoginActivity;
import com.garvifen.phoenix.views.activities.trade.LoginActivity_;

public final class DaggerLoginComponent implements LoginComponent {

    private MembersInjector<BasePresenter<ILoginView>> basePresenterMembersInjector;

    /**
     * Cached per component by ScopedProvider; in this class only the repository injector reads it.
     */
    private Provider<ILoginModel> provideLoginModelProvider;

    private MembersInjector<LoginRepositoryImpl> loginRepositoryImplMembersInjector;

    private Provider<LoginRepositoryImpl> loginRepositoryImplProvider;

    private Provider<LoginRepository> provideLoginRepositoryProvider;

    private MembersInjector<LoginInteractorImpl> loginInteractorImplMembersInjector;

    private Provider<LoginInteractorImpl> loginInteractorImplProvider;

    private Provider<LoginInteractor> provideLoginInteractorProvider;

    private MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector;

    private Provider<LoginPresenterImpl> loginPresenterImplProvider;

    /**
     * Cached per component, so repeated injections from one component receive the same presenter.
     */
    private Provider<ILoginPresenter> provideLoginPresenterProvider;

    private MembersInjector<BaseActivity<ILoginPresenter>> baseActivityMembersInjector;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private MembersInjector<LoginActivity_> loginActivity_MembersInjector;

    /**
     * Only Builder.build calls this, always passing itself, so the assert cannot fail here; it is
     * checked only when assertions are enabled.
     */
    private DaggerLoginComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Equivalent to builder().build() with no module set, so a default LoginModule is created.
     */
    public static LoginComponent create() {
        return builder().build();
    }

    /**
     * Each factory captures the provider objects stored in the fields at call time, so every
     * assignment must follow the ones it reads; swapping two dependent lines would pass null
     * along. The raw casts let a no-op injector fill the supertype slot, hence the suppressed
     * unchecked warnings.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.basePresenterMembersInjector =
                BasePresenter_MembersInjector.<ILoginView>create(PresenterDependencies.create());

        this.provideLoginModelProvider =
                ScopedProvider.create(LoginModule_ProvideLoginModelFactory.create(builder.loginModule));

        // The repository receives only the model provider; no mapper is wired for login.
        this.loginRepositoryImplMembersInjector =
                LoginRepositoryImpl_MembersInjector.create(provideLoginModelProvider);

        this.loginRepositoryImplProvider =
                LoginRepositoryImpl_Factory.create(loginRepositoryImplMembersInjector);

        this.provideLoginRepositoryProvider =
                ScopedProvider.create(
                        LoginModule_ProvideLoginRepositoryFactory.create(
                                builder.loginModule, loginRepositoryImplProvider));

        // The no-op injector means nothing is injected at the superclass level; the repository
        // provider is the only dependency applied.
        this.loginInteractorImplMembersInjector =
                LoginInteractorImpl_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(), provideLoginRepositoryProvider);

        this.loginInteractorImplProvider =
                LoginInteractorImpl_Factory.create(loginInteractorImplMembersInjector);

        this.provideLoginInteractorProvider =
                ScopedProvider.create(
                        LoginModule_ProvideLoginInteractorFactory.create(
                                builder.loginModule, loginInteractorImplProvider));

        // Reuses the BasePresenter injector built first, parameterised on ILoginView, then
        // supplies the interactor.
        this.loginPresenterImplMembersInjector =
                LoginPresenterImpl_MembersInjector.create(
                        basePresenterMembersInjector, provideLoginInteractorProvider);

        this.loginPresenterImplProvider =
                LoginPresenterImpl_Factory.create(loginPresenterImplMembersInjector);

        // Routing through LoginModule lets ILoginPresenter resolve to the LoginPresenterImpl built
        // above.
        this.provideLoginPresenterProvider =
                ScopedProvider.create(
                        LoginModule_ProvideLoginPresenterFactory.create(
                                builder.loginModule, loginPresenterImplProvider));

        this.baseActivityMembersInjector =
                BaseActivityMembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(), provideLoginPresenterProvider);

        // delegatingTo reuses the base injector unchanged, so LoginActivity and LoginActivity_
        // receive only what BaseActivity receives.
        this.loginActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);

        this.loginActivity_MembersInjector = MembersInjectors.delegatingTo(loginActivityMembersInjector);
    }

    /**
     * Walks the delegating chain to the BaseActivity injector, which holds the scoped presenter
     * provider.
     */
    @Override
    public void inject(LoginActivity_ activity) {
        loginActivity_MembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private LoginModule loginModule;

        private Builder() {}

        /**
         * Falls back to a new LoginModule when none was set, so initialize never reads a null
         * module.
         */
        public LoginComponent build() {
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            return new DaggerLoginComponent(this);
        }

        /**
         * Throws NullPointerException naming the argument on null, so a missing module is caught
         * here rather than silently replaced by the default.
         */
        public Builder loginModule(LoginModule loginModule) {
            if (loginModule == null) {
                throw new NullPointerException("loginModule");
            }
            this.loginModule = loginModule;
            return this;
        }
    }
}
