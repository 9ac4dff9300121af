/*
 * Retrofit interface whose methods return RxJava Observables wrapping ApiResponse, so each request
 * is sent when its Observable is subscribed.
 */
package com.garvifen.mobile.msg_center.api;

import com.garvifen.framework.business.ApiResponse;
import com.garvifen.mobile.msg_center.model.PushSettings;
import com.garvifen.mobile.msg_center.model.PushStatus;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface PushApi {

    @GET("app/api/v1/push/new")
    Observable<ApiResponse<PushStatus>> fetchNewPushes();

    @GET("app/api/v1/push/config/list")
    Observable<ApiResponse<PushSettings>> fetchPushConfigList();

    /**
     * The leading slash makes Retrofit resolve this path against the host root, while the two GET
     * paths resolve against the base URL's path.
     */
    @Headers("Content-Type:application/json")
    @POST("/app/api/v1/push/config")
    Observable<ApiResponse<PushSettings>> savePushConfig(@Body PushSettings settings);
}
