package com.garvifen.mobile.ums.domain.api;

import com.garvifen.framework.business.ApiResponse;

import java.util.List;

import retrofit2.b.f;
import retrofit2.b.o;

import rx.d_2;

/**
 * The host list arrives wrapped in ApiResponse and the caller unwraps it. The client IP arrives as
 * a bare string.
 */
public interface HostApi {
    @o(a = "v1/system/fixed/host/list")
    d_2<ApiResponse<List<String>>> getHostList();

    @f(a = "v1/service/getclientip")
    d_2<String> getClientIp();
}
