/*
 * Login service that forwards to the injected UserRepository and passes its Observable through
 * applySchedulers, inherited from BaseRepository.
 */
package com.garvifen.domain.user.impl;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.user.UserService;
import com.garvifen.domain.repository.UserRepository;
import com.garvifen.domain.model.User;

import rx.Observable;

public class UserServiceImpl extends BaseRepository implements UserService {

    /**
     * Package-private so the members injector in this package can assign it; it stays null until
     * injection runs.
     */
    UserRepository userRepository;

    @Override
    public Observable<User> login(String username, String password) {
        return applySchedulers(userRepository.login(username, password));
    }
}
