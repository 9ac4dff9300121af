/*
 * Form-encoded user login that returns a bare User.
 */
package com.garvifen.model.rest.api;

import com.garvifen.domain.model.User;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UserAPI {

    /**
     * The leading slash makes Retrofit resolve the path from the host root, which drops any path
     * segment in the base URL.
     */
    @FormUrlEncoded
    @POST("/user/api/v1/user/login")
    Observable<User> login(@FieldMap Map<String, String> map);

}
