/*
 * Passes login credentials straight to an injected login model and returns that model's Observable
 * unchanged, with no mapping at this layer.
 */
package com.garvifen.model.repository.user;

import javax.inject.Inject;

import com.garvifen.domain.repository.user.LoginRepository;
import com.garvifen.domain.model.User;
import com.garvifen.model.entities.mapper.UserMapper;
import com.garvifen.model.rest.model.user.ILoginModel;

import rx.Observable;

public class LoginRepositoryImpl implements LoginRepository {

    @Inject
    ILoginModel mModel;

    @Inject
    UserMapper mMapper;

    @Inject
    public LoginRepositoryImpl() {
    }

    @Override
    public Observable<User> login(String username, String password) {
        // Both fields start null and are set only by field injection, so calling login on an
        // instance built with plain new throws a NullPointerException.
        return mModel.login(username, password);
    }
}
