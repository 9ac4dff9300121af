package com.garvifen.domain.repository;

import com.garvifen.domain.model.User;

import rx.e_2;

/**
 * UserServiceImpl passes its login arguments to this method unchanged.
 */
public interface UserRepository {
    e_2<User> login(String username, String password);
}
