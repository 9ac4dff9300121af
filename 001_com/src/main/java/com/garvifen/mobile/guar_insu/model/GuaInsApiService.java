package com.garvifen.mobile.guar_insu.model;

import com.garvifen.framework.business.ApiResponse;

import retrofit2.b.f;
import retrofit2.b.t;

import rx.d_2;

public interface GuaInsApiService {
    //获取推荐文案
    @f(a = "api/v2/protection/info/recommendInfo")
    d_2<ApiResponse<RecInfo>> getRecInfo(@t(a = "productId") String productId, @t(a = "orderId") String orderId);

}
