/*
 * Binds the login screen's presenter, interactor and repository interfaces to their
 * implementations under ActivityScope, and supplies the login model from NetEngine. Each of the
 * first three methods gets an implementation instance as its parameter and returns it unchanged as
 * the interface type. The injector builds the implementation, and this module only decides which
 * type answers each interface.
 */
package com.garvifen.phoenix.di.module.user;

import dagger.Module;
import dagger.Provides;

import com.garvifen.domain.interactor.user.LoginInteractor;
import com.garvifen.domain.interactor.user.impl.LoginInteractorImpl;
import com.garvifen.domain.repository.user.LoginRepository;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.repository.user.LoginRepositoryImpl;
import com.garvifen.model.rest.model.user.ILoginModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.user.ILoginPresenter;
import com.garvifen.phoenix.mvp.presenter.user.impl.LoginPresenterImpl;

@Module
public class LoginModule {

    @Provides @ActivityScope
    ILoginPresenter provideLoginPresenter(LoginPresenterImpl loginPresenter) {
        return loginPresenter;
    }

    @Provides @ActivityScope
    LoginInteractor provideLoginInteractor(LoginInteractorImpl loginInteractor) {
        return loginInteractor;
    }

    @Provides @ActivityScope
    LoginRepository provideLoginRepository(LoginRepositoryImpl loginRepository) {
        return loginRepository;
    }

    @Provides @ActivityScope
    ILoginModel provideLoginModel() {
        return NetEngine.create(ILoginModel.class);
    }
}
