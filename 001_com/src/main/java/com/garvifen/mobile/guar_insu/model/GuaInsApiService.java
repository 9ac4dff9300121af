/*
 * Retrofit interface whose getRecInfo sends a GET with productId and orderId as query parameters
 * and emits an Observable.
 */
package com.garvifen.mobile.guar_insu.model;

import com.garvifen.framework.business.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GuaInsApiService {
    //获取推荐文案
    @GET("api/v2/protection/info/recommendInfo")
    Observable<ApiResponse<RecInfo>> getRecInfo(@Query("productId") String productId, @Query("orderId") String orderId);

}
