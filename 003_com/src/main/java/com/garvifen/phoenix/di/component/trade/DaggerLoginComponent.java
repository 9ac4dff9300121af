/*
 * Builds the login screen's object graph and injects it into LoginActivity_. initialize links
 * providers in dependency order: the ILoginModel goes into LoginRepository, which backs the
 * module's domain TradeTokenService; that feeds TradeTokenServiceImpl, which feeds
 * LoginPresenterImpl, which reaches the activity through the BaseActivity injector. Each
 * LoginModule step is cached by ScopedProvider, so a component keeps one instance of each.
 * Components come from create() or Builder, which defaults the LoginModule.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import dagger.MembersInjector;

import com.garvifen.domain.trade.impl.TradeTokenServiceImpl;
import com.garvifen.domain.trade.impl.TradeTokenServiceImpl_Factory;
import com.garvifen.domain.trade.impl.TradeTokenServiceImpl_MembersInjector;
import com.garvifen.model.trade.LoginRepository;
import com.garvifen.model.trade.LoginInjector;
import com.garvifen.model.trade.LoginProvider;
import com.garvifen.model.rest.model.trade.ILoginModel;
import com.garvifen.phoenix.router.RouterFactory;
import com.garvifen.phoenix.di.module.trade.LoginModule;
import com.garvifen.phoenix.di.module.trade.LoginModule_ProvideLoginInteractorFactory;
import com.garvifen.phoenix.di.module.trade.LoginModule_ProvideLoginModelFactory;
import com.garvifen.phoenix.di.module.trade.LoginModule_ProvideLoginPresenterFactory;
import com.garvifen.phoenix.di.module.trade.LoginModule_ProvideLoginRepositoryFactory;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.BasePresenter_MembersInjector;
import com.garvifen.phoenix.mvp.presenter.trade.ILoginPresenter;
import com.garvifen.phoenix.mvp.presenter.trade.impl.LoginPresenterImpl;
import com.garvifen.phoenix.mvp.presenter.trade.impl.LoginPresenterImpl_Factory;
import com.garvifen.phoenix.mvp.presenter.trade.impl.LoginPresenterImpl_MembersInjector;
import com.garvifen.phoenix.mvp.view.account.LoginView;
import com.garvifen.phoenix.views.activities.ActivityMembersInjector;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.trade.LoginActivity;
import com.garvifen.phoenix.views.activities.trade.LoginActivity_;

public final class DaggerLoginComponent implements LoginComponent {

    /**
     * Cached api TradeTokenService that LoginPresenterImpl receives through its members injector.
     */
    private javax.inject.Provider<com.garvifen.domain.trade.api.TradeTokenService> provideLoginInteractorProvider;

    private javax.inject.Provider<ILoginModel> provideLoginModelProvider;

    /**
     * Sets the cached ILoginModel on each LoginRepository built by LoginProvider; unlike the other
     * trade components, no mapper is involved.
     */
    private MembersInjector<com.garvifen.model.trade.LoginRepository> loginRepositoryImplMembersInjector;

    private javax.inject.Provider<com.garvifen.model.trade.LoginRepository> loginRepositoryImplProvider;

    /**
     * Cached domain TradeTokenService from LoginModule, created from the LoginRepository provider.
     */
    private javax.inject.Provider<com.garvifen.domain.trade.TradeTokenService> provideLoginRepositoryProvider;

    private MembersInjector<TradeTokenServiceImpl> loginInteractorImplMembersInjector;

    private javax.inject.Provider<TradeTokenServiceImpl> loginInteractorImplProvider;

    private javax.inject.Provider<ILoginPresenter> provideLoginPresenterProvider;

    private MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector;

    private javax.inject.Provider<LoginPresenterImpl> loginPresenterImplProvider;

    private MembersInjector<BasePresenter<LoginView>> basePresenterMembersInjector;

    private MembersInjector<BaseActivity<ILoginPresenter>> baseActivityMembersInjector;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private MembersInjector<LoginActivity_> loginActivity_MembersInjector;

    private DaggerLoginComponent(Builder builder) {
        // Active only with assertions enabled; Builder.build is the only caller and passes itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Equivalent to builder().build() with nothing set, so a fresh LoginModule is used.
     */
    public static LoginComponent create() {
        return builder().build();
    }

    /**
     * Order matters: each create call takes fields assigned by earlier lines, and reordering would
     * hand it a null provider.
     */
    private void initialize(final Builder builder) {

        // Supplies the RouterFactory router to BasePresenter, later reused as the base part of
        // LoginPresenterImpl's injection.
        this.basePresenterMembersInjector =
                BasePresenter_MembersInjector.create(RouterFactory.create());

        // ScopedProvider returns the first ILoginModel for every later get in this component.
        this.provideLoginModelProvider =
                ScopedProvider.create(LoginModule_ProvideLoginModelFactory.create(builder.loginModule));

        this.loginRepositoryImplMembersInjector =
                LoginInjector.create(provideLoginModelProvider);

        this.loginRepositoryImplProvider =
                LoginProvider.create(loginRepositoryImplMembersInjector);

        this.provideLoginRepositoryProvider =
                ScopedProvider.create(LoginModule_ProvideLoginRepositoryFactory.create(builder.loginModule,
                        loginRepositoryImplProvider));

        // No-op stands for TradeTokenServiceImpl's supertypes; the repository provider fills its
        // own members.
        this.loginInteractorImplMembersInjector =
                TradeTokenServiceImpl_MembersInjector.create(MembersInjectors.noOp(), provideLoginRepositoryProvider);

        this.loginInteractorImplProvider = TradeTokenServiceImpl_Factory.create(loginInteractorImplMembersInjector);

        this.provideLoginInteractorProvider =
                ScopedProvider.create(LoginModule_ProvideLoginInteractorFactory.create(builder.loginModule, loginInteractorImplProvider));

        // One injection pass sets both the base-presenter router and the cached interactor.
        this.loginPresenterImplMembersInjector =
                LoginPresenterImpl_MembersInjector.create(basePresenterMembersInjector, provideLoginInteractorProvider);

        this.loginPresenterImplProvider = LoginPresenterImpl_Factory.create(loginPresenterImplMembersInjector);

        // Scoped, so repeated injections through this component reuse one LoginPresenterImpl.
        this.provideLoginPresenterProvider =
                ScopedProvider.create(LoginModule_ProvideLoginPresenterFactory.create(builder.loginModule, loginPresenterImplProvider));

        this.baseActivityMembersInjector =
                ActivityMembersInjector.create(MembersInjectors.noOp(), provideLoginPresenterProvider);

        // LoginActivity and LoginActivity_ declare no injected members, so injection falls through
        // to BaseActivity's injector.
        this.loginActivityMembersInjector =
                MembersInjectors.delegatingTo(baseActivityMembersInjector);

        this.loginActivity_MembersInjector = MembersInjectors.delegatingTo(loginActivityMembersInjector);
    }

    @Override
    public void inject(LoginActivity_ activity_) {
        // An activity gets its presenter only after this call, so it must run before the activity
        // uses that field.
        loginActivity_MembersInjector.injectMembers(activity_);
    }

    public static final class Builder {
        private LoginModule loginModule;

        private Builder() {
        }

        public LoginComponent build() {
            // Missing module is replaced by a new LoginModule, so build never fails for lack of
            // one.
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            return new DaggerLoginComponent(this);
        }

        public Builder loginModule(LoginModule loginModule) {
            // Explicit null is refused with an exception naming the parameter, instead of silently
            // taking the default.
            if (loginModule == null) {
                throw new NullPointerException("loginModule");
            }
            this.loginModule = loginModule;
            return this;
        }
    }
}
