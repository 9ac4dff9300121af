/*
 * Builds the object graph that injects a LoginActivity_. A chain of providers runs from the login
 * REST model through the user repository, the user service and the presenter, and ends in members
 * injectors for the activity classes. initialize wires each provider once, in dependency order,
 * when the component is constructed. inject is the component's only entry point, so the chain is
 * first exercised there. The four ScopedProvider wrappers cache their first result, so one
 * component instance hands out a single model, repository, service and presenter. Instances come
 * only from builder() or create(), which supply the LoginModule that the module factories read.
 */
package com.garvifen.phoenix.di.component.user;

import dagger.internal.ScopedProvider;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.garvifen.domain.user.UserService;
import com.garvifen.domain.user.impl.UserServiceImpl;
import com.garvifen.domain.user.impl.UserServiceImpl_Factory;
import com.garvifen.domain.user.impl.UserServiceImpl_MembersInjector;
import com.garvifen.domain.repository.UserRepository;
import com.garvifen.model.login.LoginRepositoryImpl;
import com.garvifen.model.login.LoginRepositoryImplFactory;
import com.garvifen.model.login.LoginRepositoryImplMembersInjector;
import com.garvifen.model.entities.mapper.UserMapper_Factory;
import com.garvifen.model.rest.model.user.ILoginModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.user.LoginModule;
import com.garvifen.phoenix.di.module.user.LoginModule_ProvideLoginInteractorFactory;
import com.garvifen.phoenix.di.module.user.LoginModule_ProvideLoginModelFactory;
import com.garvifen.phoenix.di.module.user.LoginModule_ProvideLoginPresenterFactory;
import com.garvifen.phoenix.di.module.user.LoginModule_ProvideLoginRepositoryFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.user.ILoginPresenter;
import com.garvifen.phoenix.mvp.presenter.user.impl.LoginPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.user.impl.LoginPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.user.impl.LoginPresenterImpl_MembersInjector;
import com.garvifen.phoenix.mvp.login.LoginView;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.user.LoginActivity;
import com.garvifen.phoenix.views.activities.user.LoginActivity_;

public final class DaggerLoginComponent implements LoginComponent {
    private MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector;
    private MembersInjector<LoginRepositoryImpl> loginRepositoryImplMembersInjector;
    /**
     * Despite its name, this injects a UserServiceImpl, filling the service's repository from
     * provideLoginRepositoryProvider.
     */
    private MembersInjector<UserServiceImpl> loginInteractorImplMembersInjector;
    private MembersInjector<BaseActivity<ILoginPresenter>> baseActivityMembersInjector;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    private Provider<ILoginModel> provideLoginModelProvider;
    /**
     * Unscoped: each get builds and injects a fresh LoginRepositoryImpl. It is read only through
     * the scoped provideLoginRepositoryProvider, so consumers still share one repository.
     */
    private Provider<LoginRepositoryImpl> loginRepositoryImplProvider;
    private Provider<UserRepository> provideLoginRepositoryProvider;
    private Provider<UserServiceImpl> loginInteractorImplProvider;
    private Provider<UserService> provideLoginInteractorProvider;
    private Provider<LoginPresenterImpl> loginPresenterImplProvider;
    private Provider<ILoginPresenter> provideLoginPresenterProvider;
    private MembersInjector<BasePresenter<LoginView>> basePresenterMembersInjector;
    private MembersInjector<LoginActivity_> loginActivity_MembersInjector;

    /**
     * Private, so the only way in is Builder.build, which makes sure loginModule is non-null
     * before initialize reads it. The assert runs only when assertions are enabled.
     */
    private DaggerLoginComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for a component built with a default LoginModule.
     */
    public static LoginComponent create() {
        return builder().build();
    }

    /**
     * Each assignment uses fields set by earlier lines, because each factory keeps the reference
     * it is handed at creation time. Moving a line above the line it depends on would pass null
     * into that factory.
     */
    private void initialize(final Builder builder) {
        // Built first because the LoginPresenterImpl injector below chains to it; it supplies the
        // presenter base with a Router provider from RouterFactory.
        this.basePresenterMembersInjector =
                BasePresenter_MembersInjector.create(RouterFactory.create());
        this.provideLoginModelProvider =
                ScopedProvider.create(LoginModule_ProvideLoginModelFactory.create(builder.loginModule));
        // Gets the scoped model provider and a UserMapper provider, so every repository this
        // component builds shares one ILoginModel.
        this.loginRepositoryImplMembersInjector =
                LoginRepositoryImplMembersInjector.create(provideLoginModelProvider, UserMapper_Factory.create());
        this.loginRepositoryImplProvider = LoginRepositoryImplFactory.create(loginRepositoryImplMembersInjector);
        this.provideLoginRepositoryProvider =
                ScopedProvider.create(
                        LoginModule_ProvideLoginRepositoryFactory.create(builder.loginModule, loginRepositoryImplProvider));
        // noOp means no supertype fields are injected for UserServiceImpl; the repository slot
        // gets the scoped UserRepository.
        this.loginInteractorImplMembersInjector =
                UserServiceImpl_MembersInjector.create(
                        MembersInjectors.noOp(), provideLoginRepositoryProvider);
        this.loginInteractorImplProvider = UserServiceImpl_Factory.create(loginInteractorImplMembersInjector);
        this.provideLoginInteractorProvider =
                ScopedProvider.create(
                        LoginModule_ProvideLoginInteractorFactory.create(builder.loginModule, loginInteractorImplProvider));
        this.loginPresenterImplMembersInjector =
                LoginPresenterImpl_MembersInjector.create(
                        basePresenterMembersInjector, provideLoginInteractorProvider);
        this.loginPresenterImplProvider = LoginPresenterImpl_Factory.create(loginPresenterImplMembersInjector);
        this.provideLoginPresenterProvider =
                ScopedProvider.create(
                        LoginModule_ProvideLoginPresenterFactory.create(builder.loginModule, loginPresenterImplProvider));
        // Sets the presenter from the scoped provider, so injecting two LoginActivity_ objects
        // with one component gives both the same ILoginPresenter.
        this.baseActivityMembersInjector =
                ActivityMembersInjector.create(
                        MembersInjectors.noOp(), provideLoginPresenterProvider);
        // LoginActivity and LoginActivity_ get no injection of their own here; their injectors
        // pass straight through to the BaseActivity one, which is why that injector must exist
        // first.
        this.loginActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
        this.loginActivity_MembersInjector = MembersInjectors.delegatingTo(loginActivityMembersInjector);
    }

    @Override
    public void inject(LoginActivity_ loginActivity) {
        loginActivity_MembersInjector.injectMembers(loginActivity);
    }

    public static final class Builder {
        private LoginModule loginModule;

        private Builder() {
        }

        /**
         * Falls back to a default LoginModule when none was set, so initialize can read
         * builder.loginModule without a null check.
         */
        public LoginComponent build() {
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            return new DaggerLoginComponent(this);
        }

        /**
         * Rejects null at once, with the parameter name as the message, rather than letting build
         * replace it with the default.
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
