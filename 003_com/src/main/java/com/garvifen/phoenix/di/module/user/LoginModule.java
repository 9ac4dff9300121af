/*
 * Supplies the login screen's dependencies, each method marked with ActivityScope. The model comes
 * from ModelFactory for the ILoginModel interface. The other three methods take a concrete
 * implementation as a parameter and hand it back as its interface. The factory classes in this
 * package call these methods.
 */
package com.garvifen.phoenix.di.module.user;

import com.garvifen.domain.user.UserService;
import com.garvifen.domain.user.impl.UserServiceImpl;
import com.garvifen.domain.repository.UserRepository;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.login.LoginRepositoryImpl;
import com.garvifen.model.rest.model.user.ILoginModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.user.ILoginPresenter;
import com.garvifen.phoenix.mvp.presenter.user.impl.LoginPresenterImpl;

public class LoginModule {

    @ActivityScope
    ILoginModel provideLoginModel() {
        return ModelFactory.create(ILoginModel.class);
    }

    @ActivityScope
    UserRepository provideLoginRepository(LoginRepositoryImpl loginRepository) {
        return loginRepository;
    }

    @ActivityScope
    UserService provideLoginInteractor(UserServiceImpl service) {
        return service;
    }

    @ActivityScope
    ILoginPresenter provideLoginPresenter(LoginPresenterImpl presenter) {
        return presenter;
    }

}
