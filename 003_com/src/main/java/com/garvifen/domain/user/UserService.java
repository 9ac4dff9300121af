/*
 * Single RxJava login call from a username and password to a User.
 */
package com.garvifen.domain.user;

import com.garvifen.domain.model.User;

import rx.Observable;

public interface UserService {
    Observable<User> login(String username, String password);
}
