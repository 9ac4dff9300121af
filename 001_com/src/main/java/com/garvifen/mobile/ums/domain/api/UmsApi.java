package com.garvifen.mobile.ums.domain.api;

import com.garvifen.mobile.ums.domain.model.DomainReportResponse;

import retrofit2.b.c_2;
import retrofit2.b.e;
import retrofit2.b.o;

import rx.d_2;

/**
 * The report is sent as a single JSON string under the name content.
 */
public interface UmsApi {
    @e
    @o(a = "stat/api/v1/ums/postDomainData")
    d_2<DomainReportResponse> postDomainData(@c_2(a = "content") String content);
}
