/*
 * UserRepository that forwards login to the injected ILoginModel and returns its Observable
 * unchanged; package-private fields let the same-package injector set them.
 */
package com.garvifen.model.login;

import com.garvifen.domain.model.User;
import com.garvifen.domain.repository.UserRepository;
import com.garvifen.model.rest.model.user.ILoginModel;

import rx.Observable;

public class LoginRepositoryImpl implements UserRepository {

    ILoginModel loginModel;

    com.garvifen.model.entities.mapper.UserMapper userMapper;

    @Override
    public Observable<User> login(String username, String pwd) {
        return loginModel.login(username, pwd);
    }
}
