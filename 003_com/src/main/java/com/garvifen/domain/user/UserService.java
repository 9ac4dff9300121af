package com.garvifen.domain.user;

import com.garvifen.domain.model.User;

import rx.e_2;

/**
 * Takes both credentials as plain strings and yields a User result.
 */
public interface UserService {
    e_2<User> login(String username, String password);
}
