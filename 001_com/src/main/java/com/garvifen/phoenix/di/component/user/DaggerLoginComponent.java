/*
 * Builds the object graph for the login screen and injects it into a LoginActivity_. initialize
 * wires providers from the bottom up: the model feeds the repository implementation, the
 * repository feeds the interactor, the interactor feeds the presenter, and the presenter is what
 * the activity injector sets. Each interface binding from LoginModule is wrapped in
 * ScopedProvider, so each component instance creates it once and then reuses it. Builder supplies
 * the LoginModule and makes a default one when none is given. The private constructor means
 * instances only come from builder() or create().
 */
package com.garvifen.phoenix.di.component.user;

import dagger.MembersInjector;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import com.garvifen.domain.interactor.user.LoginInteractor;
import com.garvifen.domain.interactor.user.impl.LoginInteractorImpl;
import com.garvifen.domain.interactor.user.impl.LoginInteractorImpl_Factory;
import com.garvifen.domain.interactor.user.impl.LoginInteractorImpl_MembersInjector;
import com.garvifen.domain.repository.user.LoginRepository;
import com.garvifen.model.entities.mapper.UserMapper_Factory;
import com.garvifen.model.repository.user.LoginRepositoryImpl;
import com.garvifen.model.repository.user.LoginRepositoryImpl_Factory;
import com.garvifen.model.repository.user.LoginRepositoryImpl_MembersInjector;
import com.garvifen.model.rest.model.user.ILoginModel;
import com.garvifen.phoenix.dependency.PresenterDependencies;
import com.garvifen.phoenix.di.module.user.LoginModule;
import com.garvifen.phoenix.di.module.user.LoginModule_ProvideLoginInteractorFactory;
import com.garvifen.phoenix.di.module.user.LoginModule_ProvideLoginModelFactory;
import com.garvifen.phoenix.di.module.user.LoginModule_ProvideLoginPresenterFactory;
import com.garvifen.phoenix.di.module.user.LoginModule_ProvideLoginRepositoryFactory;
import com.garvifen.phoenix.mvp.view.user.LoginView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.user.ILoginPresenter;
import com.garvifen.phoenix.mvp.presenter.user.impl.LoginPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.user.impl.LoginPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.user.impl.LoginPresenterImpl_MembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.BaseActivityMembersInjector;
import com.garvifen.phoenix.views.activities.user.LoginActivity;
import com.garvifen.phoenix.views.activities.user.LoginActivity_;

public final class DaggerLoginComponent implements LoginComponent {
    /**
     * Chain used by inject: the LoginActivity_ injector delegates to the LoginActivity one, which
     * delegates to this one, and only this one sets a value, the presenter.
     */
    private MembersInjector<BaseActivity<ILoginPresenter>> baseActivityMembersInjector;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    private MembersInjector<LoginActivity_> loginActivity_MembersInjector;
    /**
     * Scoped, so the same presenter instance is handed out for the life of this component; the
     * model, repository and interactor bindings follow the same pattern.
     */
    private Provider<ILoginPresenter> provideLoginPresenterProvider;
    private MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector;
    /**
     * Unscoped, so each get builds a fresh LoginPresenterImpl, but it is only read through the
     * scoped presenter provider, so within one component it runs once.
     */
    private Provider<LoginPresenterImpl> loginPresenterImplProvider;
    private MembersInjector<BasePresenter<LoginView>> basePresenterMembersInjector;
    private Provider<LoginInteractor> provideLoginInteractorProvider;
    private MembersInjector<LoginInteractorImpl> loginInteractorImplMembersInjector;
    private Provider<LoginInteractorImpl> loginInteractorImplProvider;
    private Provider<LoginRepository> provideLoginRepositoryProvider;
    private MembersInjector<LoginRepositoryImpl> loginRepositoryImplMembersInjector;
    private Provider<LoginRepositoryImpl> loginRepositoryImplProvider;
    private Provider<ILoginModel> provideLoginModelProvider;

    /**
     * The builder is never null here, because only Builder.build calls this, after making sure
     * loginModule is set.
     */
    private DaggerLoginComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for builder().build() with a default LoginModule; each call yields a new component
     * with its own scoped instances.
     */
    public static LoginComponent create() {
        return builder().build();
    }

    /**
     * Assignment order matters: each create call captures fields assigned earlier, so moving a
     * line above the field it reads would capture null instead of a provider and fail later, on
     * the first get or injection.
     */
    private void initialize(final Builder builder) {
        // The base presenter injector is built from PresenterDependencies.provide() and passed
        // into the LoginPresenterImpl injector below.
        this.basePresenterMembersInjector =
                BasePresenter_MembersInjector.create(
                        PresenterDependencies.provide());
        this.provideLoginModelProvider =
                ScopedProvider.create(
                        LoginModule_ProvideLoginModelFactory.create(
                                builder.loginModule));
        // The repository implementation receives the scoped model, so every repository built here
        // shares one model, along with a mapper from UserMapper_Factory.
        this.loginRepositoryImplMembersInjector =
                LoginRepositoryImpl_MembersInjector.create(
                        provideLoginModelProvider, UserMapper_Factory.create());
        this.loginRepositoryImplProvider =
                LoginRepositoryImpl_Factory.create(
                        loginRepositoryImplMembersInjector);
        this.provideLoginRepositoryProvider =
                ScopedProvider.create(
                        LoginModule_ProvideLoginRepositoryFactory.create(
                                builder.loginModule,
                                loginRepositoryImplProvider));
        // The interactor implementation receives the scoped repository; its first argument is a
        // no-op injector, which injects nothing.
        this.loginInteractorImplMembersInjector =
                LoginInteractorImpl_MembersInjector.create(
                        MembersInjectors.noOp(),
                        provideLoginRepositoryProvider);
        this.loginInteractorImplProvider =
                LoginInteractorImpl_Factory.create(
                        loginInteractorImplMembersInjector);
        this.provideLoginInteractorProvider =
                ScopedProvider.create(
                        LoginModule_ProvideLoginInteractorFactory.create(
                                builder.loginModule,
                                loginInteractorImplProvider));
        this.loginPresenterImplMembersInjector =
                LoginPresenterImpl_MembersInjector.create(
                        basePresenterMembersInjector,
                        provideLoginInteractorProvider);
        this.loginPresenterImplProvider =
                LoginPresenterImpl_Factory.create(
                        loginPresenterImplMembersInjector);
        this.provideLoginPresenterProvider =
                ScopedProvider.create(
                        LoginModule_ProvideLoginPresenterFactory.create(
                                builder.loginModule, loginPresenterImplProvider));
        // The activity injector receives the scoped presenter, so every activity injected by one
        // component gets the same presenter instance.
        this.baseActivityMembersInjector =
                BaseActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        provideLoginPresenterProvider);
        // delegatingTo hands back the given injector with a narrower type, so both subclass
        // injectors end up running the base activity injection.
        this.loginActivityMembersInjector =
                MembersInjectors.<LoginActivity>delegatingTo(
                        baseActivityMembersInjector);
        this.loginActivity_MembersInjector =
                MembersInjectors.<LoginActivity_>delegatingTo(
                        loginActivityMembersInjector);
    }

    @Override
    public void inject(LoginActivity_ activity) {
        // Sets the activity's members through the delegation chain; injecting two activities with
        // the same component gives both the same presenter.
        loginActivity_MembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private LoginModule loginModule;

        private Builder() {}

        public LoginComponent build() {
            // A missing module is replaced by a default, so initialize can always read
            // builder.loginModule.
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            return new DaggerLoginComponent(this);
        }

        public Builder loginModule(LoginModule loginModule) {
            // Null is rejected here rather than at build time, so the default in build only
            // applies when this method was never called.
            if (loginModule == null) {
                throw new NullPointerException("loginModule");
            }
            this.loginModule = loginModule;
            return this;
        }
    }
}
