package com.garvifen.phoenix.di.component.trade;

import app.qualifiers.b_2;
import app.qualifiers.d_2;
import b.a_2;

import com.garvifen.domain.interactor.trade.TradeTokenService;
import com.garvifen.domain.trade.impl.TradeTokenServiceImpl;
import com.garvifen.domain.trade.impl.TradeTokenServiceImpl_Factory;
import com.garvifen.domain.trade.impl.TradeTokenServiceImpl_MembersInjector;
import com.garvifen.model.trade.LoginRepository;
import com.garvifen.model.trade.LoginInjector;
import com.garvifen.model.trade.LoginProvider;
import com.garvifen.model.repository.trade.LoginRepositoryImpl;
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

/**
 * Component for the login screen. initialize builds the chain from the login model up to the
 * presenter once; inject then only fills LoginActivity_ instances.
 */
public final class DaggerLoginComponent implements LoginComponent {

    private c.a.a_2<TradeTokenService> provideLoginInteractorProvider;

    private c.a.a_2<ILoginModel> provideLoginModelProvider;

    private a_2<LoginRepositoryImpl> loginRepositoryImplMembersInjector;

    private c.a.a_2<LoginRepositoryImpl> loginRepositoryImplProvider;

    private c.a.a_2<LoginRepository> provideLoginRepositoryProvider;

    private a_2<TradeTokenServiceImpl> loginInteractorImplMembersInjector;

    private c.a.a_2<TradeTokenServiceImpl> loginInteractorImplProvider;

    private c.a.a_2<ILoginPresenter> provideLoginPresenterProvider;

    private a_2<LoginPresenterImpl> loginPresenterImplMembersInjector;

    private c.a.a_2<LoginPresenterImpl> loginPresenterImplProvider;

    private a_2<BasePresenter<LoginView>> basePresenterMembersInjector;

    private a_2<BaseActivity<ILoginPresenter>> baseActivityMembersInjector;

    private a_2<LoginActivity> loginActivityMembersInjector;

    private a_2<LoginActivity_> loginActivity_MembersInjector;

    private DaggerLoginComponent(Builder builder) {
        // Only Builder.build calls this constructor, passing itself, so the builder is never null.
        // The check runs only with assertions enabled.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Equivalent to builder().build() without a module, so a new default LoginModule is used.
     */
    public static LoginComponent create() {
        return builder().build();
    }

    /**
     * Steps are in dependency order: each create call reads fields assigned above it. Moving a
     * step earlier hands it a null provider. All module factories share the single
     * builder.loginModule instance.
     */
    private void initialize(final Builder builder) {

        this.basePresenterMembersInjector =
                BasePresenter_MembersInjector.create(RouterFactory.create());

        this.provideLoginModelProvider =
                d_2.a(LoginModule_ProvideLoginModelFactory.create(builder.loginModule));

        // The repository injector here takes only the model provider, so the model provider must
        // be assigned first.
        this.loginRepositoryImplMembersInjector =
                LoginInjector.create(provideLoginModelProvider);

        this.loginRepositoryImplProvider =
                LoginProvider.create(loginRepositoryImplMembersInjector);

        this.provideLoginRepositoryProvider =
                d_2.a(LoginModule_ProvideLoginRepositoryFactory.create(builder.loginModule,
                        loginRepositoryImplProvider));

        this.loginInteractorImplMembersInjector =
                TradeTokenServiceImpl_MembersInjector.create(b_2.a(), provideLoginRepositoryProvider);

        this.loginInteractorImplProvider = TradeTokenServiceImpl_Factory.create(loginInteractorImplMembersInjector);

        this.provideLoginInteractorProvider =
                d_2.a(LoginModule_ProvideLoginInteractorFactory.create(builder.loginModule, loginInteractorImplProvider));

        // The presenter injector reads both the base presenter injector from the first step and
        // the interactor provider just above.
        this.loginPresenterImplMembersInjector =
                LoginPresenterImpl_MembersInjector.create(basePresenterMembersInjector, provideLoginInteractorProvider);

        this.loginPresenterImplProvider = LoginPresenterImpl_Factory.create(loginPresenterImplMembersInjector);

        this.provideLoginPresenterProvider =
                d_2.a(LoginModule_ProvideLoginPresenterFactory.create(builder.loginModule, loginPresenterImplProvider));

        this.baseActivityMembersInjector =
                ActivityMembersInjector.create(b_2.a(), provideLoginPresenterProvider);

        this.loginActivityMembersInjector =
                b_2.a(baseActivityMembersInjector);

        this.loginActivity_MembersInjector = b_2.a(loginActivityMembersInjector);
    }

    @Override
    public void inject(LoginActivity_ activity_) {
        loginActivity_MembersInjector.injectMembers(activity_);
    }

    public static final class Builder {
        private LoginModule loginModule;

        private Builder() {
        }

        public LoginComponent build() {
            // Setting a module is optional. Without one, a new LoginModule is created, so
            // initialize never reads a null module.
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            return new DaggerLoginComponent(this);
        }

        public Builder loginModule(LoginModule loginModule) {
            // An explicit null is rejected immediately, with the parameter name as the message.
            if (loginModule == null) {
                throw new NullPointerException("loginModule");
            }
            this.loginModule = loginModule;
            return this;
        }
    }
}
