/*
 * Declares the login call of a user model tied to UserAPI by its annotation.
 */
package com.garvifen.model.rest.model.user;

import com.garvifen.domain.model.User;
import com.garvifen.model.annotations.API;
import com.garvifen.model.annotations.ParamName;
import com.garvifen.model.rest.api.UserAPI;

import rx.bn;

@API(UserAPI.class)
public interface ILoginModel {

    /**
     * The phone number is sent under the parameter name "username", not "phoneNumber".
     */
    bn<User> login(@ParamName("username") String phoneNumber, @ParamName("password") String password);
}
