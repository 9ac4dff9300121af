/*
 * Declares the form-encoded user login call. Its path starts with a slash, so Retrofit resolves it
 * from the base URL's host root.
 */
package com.garvifen.model.rest.api;

import com.garvifen.domain.model.User;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.Map;

import rx.Observable;

public interface UserAPI {
    @FormUrlEncoded
    @POST("/user/api/v1/user/login")
    Observable<User> login(@FieldMap Map<String, String> params);
}
