/*
 * Declares the fund endpoints as Retrofit calls that return RxJava 1 Observables, and each HTTP
 * request runs when a caller subscribes. Every path starts with a slash, so it resolves from the
 * host root of the base URL rather than under any base path. Most results arrive wrapped in
 * ApiResponse, while the public key comes back as its bare model.
 */
package com.garvifen.mobile.fund;

import com.garvifen.framework.business.ApiResponse;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.fund.datamodel.DMFundCashIncomeItem;
import com.garvifen.mobile.fund.datamodel.DMfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMfundBuyPreview;
import com.garvifen.mobile.fund.datamodel.DMfundBuySubmit;
import com.garvifen.mobile.fund.datamodel.DMfundDetailData;
import com.garvifen.mobile.fund.datamodel.DMfundRedeemPreview;
import com.garvifen.mobile.fund.datamodel.DMfundTrend;
import com.garvifen.mobile.fund.datamodel.DMtradingDetailData;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FundApi {

    @GET("/api/v2/common/getPublicKey")
    rx.Observable<DMRpublicKeyH5> getPublicKey();

    /**
     * Paged income list, with page and size sent as query parameters.
     */
    @GET("/api/v2/fund/account/cashDayIncoming")
    rx.Observable<ApiResponse<List<DMFundCashIncomeItem>>> getCashDayIncoming(@Query("page") int page, @Query("size") int size);

    /**
     * The JSON body is sent as the caller built it, and sellSubmit below returns the same
     * DMfundBuySubmit type.
     */
    @POST("/api/v2/fund/trade/buySubmit")
    rx.Observable<ApiResponse<DMfundBuySubmit>> buySubmit(@Body com.alibaba.fastjson.JSONObject requestParams);

    @GET("/api/v2/fund/trade/buyPreview")
    rx.Observable<ApiResponse<DMfundBuyPreview>> getBuyPreview(@Query("code") String code);

    /**
     * applyId and tradingDetailType are sent as query strings, and if either is null Retrofit
     * leaves that parameter out.
     */
    @GET("/api/v2/fund/account/tradingDetail")
    rx.Observable<ApiResponse<DMtradingDetailData>> getTradingDetail(@Query("applyId") String applyId, @Query("tradingDetailType") String tradingDetailType);

    @GET("/api/v2/fund/fundTrend")
    rx.Observable<ApiResponse<DMfundTrend>> getFundTrend(@Query("code") String code, @Query("timeSpan") String timeSpan, @Query("trendType") String trendType);

    @GET("/api/v2/fund/account/addBankAccount")
    rx.Observable<ApiResponse<DMfundAccountInfo>> addBankAccount();

    @POST("/api/v2/fund/trade/sellSubmit")
    rx.Observable<ApiResponse<DMfundBuySubmit>> sellSubmit(@Body com.alibaba.fastjson.JSONObject requestParams);

    @GET("/api/v2/fund/trade/sellPreview")
    rx.Observable<ApiResponse<DMfundRedeemPreview>> getSellPreview(@Query("code") String code);

    @GET("/api/v2/fund/detail")
    rx.Observable<ApiResponse<DMfundDetailData>> getFundDetail(@Query("code") String code);
}
