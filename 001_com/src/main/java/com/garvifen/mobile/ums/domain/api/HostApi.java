/*
 * Retrofit calls for the host list, wrapped in ApiResponse, and the caller's client IP as plain
 * text.
 */
package com.garvifen.mobile.ums.domain.api;

import com.garvifen.framework.business.ApiResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface HostApi {
    @POST("v1/system/fixed/host/list")
    Observable<ApiResponse<List<String>>> getHostList();

    @GET("v1/service/getclientip")
    Observable<String> getClientIp();
}
