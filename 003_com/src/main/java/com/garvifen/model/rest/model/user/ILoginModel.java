/*
 * Declares a login call taking a phone number labelled "username" and a password, emitting the
 * User as an Observable; @TypeRef ties it to UserAPI.
 */
package com.garvifen.model.rest.model.user;

import com.garvifen.domain.model.User;
import com.garvifen.model.annotation.FieldLabel;
import com.garvifen.model.annotation.TypeRef;
import com.garvifen.model.rest.api.UserAPI;

import rx.Observable;

@TypeRef(type = UserAPI.class)
public interface ILoginModel {

    Observable<User> login(@FieldLabel(value = "username") String phone,
                                    @FieldLabel("password") String password);


}
