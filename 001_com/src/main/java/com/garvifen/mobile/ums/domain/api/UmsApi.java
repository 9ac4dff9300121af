/*
 * Retrofit call posting the report JSON as form field content and returning the parsed reply.
 */
package com.garvifen.mobile.ums.domain.api;

import com.garvifen.mobile.ums.domain.model.DomainReportResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UmsApi {
    @FormUrlEncoded
    @POST("stat/api/v1/ums/postDomainData")
    Observable<DomainReportResponse> postDomainData(@Field("content") String content);
}
