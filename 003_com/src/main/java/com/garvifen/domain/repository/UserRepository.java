/*
 * Single RxJava login call that takes a username and password and yields a User.
 */
package com.garvifen.domain.repository;

import com.garvifen.domain.model.User;

import rx.Observable;

public interface UserRepository {
    Observable<User> login(String username, String password);
}
