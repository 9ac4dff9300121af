/*
 * Declares the trade-related HTTP calls as a Retrofit interface whose methods return RxJava
 * Observables, so each request runs only when something subscribes. Every method but getRegFile
 * wraps its payload, a bean or a list of beans, in ApiResponse; getRegFile returns the raw body as
 * a String. Reads use GET with query or path parameters, while the signature upload and the
 * purchase send a fastjson JSONObject as the POST body.
 */
package com.garvifen.mobile.gblficc.api;

import com.alibaba.fastjson.JSONObject;
import com.garvifen.framework.business.ApiResponse;
import com.garvifen.mobile.gblficc.bean.AccountBean;
import com.garvifen.mobile.gblficc.bean.AgreementBean;
import com.garvifen.mobile.gblficc.bean.BalanceBean;
import com.garvifen.mobile.gblficc.bean.ManageDetailBean;
import com.garvifen.mobile.gblficc.bean.ManageListBean;
import com.garvifen.mobile.gblficc.bean.OrderBean;
import com.garvifen.mobile.gblficc.bean.OrderIdBean;
import com.garvifen.mobile.gblficc.bean.OrderInfoBean;
import com.garvifen.mobile.gblficc.bean.SignatureBean;
import com.garvifen.mobile.gblficc.bean.TradeDetailBean;
import com.garvifen.mobile.gblficc.bean.TradeFixedBean;
import com.garvifen.mobile.gblficc.bean.TradeRecordBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Every path starts with a slash, so Retrofit resolves it against the root of the base URL's host
 * and drops any path the base URL carries.
 */
public interface GblTradeApi {



    /**
     * 上传签名
     * @param reqBody
     * @return
     */
    @POST("/gbltrade/api/v1/user/uploadSignature")
    Observable<ApiResponse<SignatureBean>> uploadSignature(@Body JSONObject reqBody);

    /**
     * 理财列表
     * @return result
     */
    @GET("/gbltrade/api/v1/channel/info")
    Observable<ApiResponse<List<ManageListBean>>> getChannelInfo();

    /**
     * 理财产品详情
     * @param sid sid
     * @return 详情
     */
    @GET("/gbltrade/api/v1/product/detail")
    Observable<ApiResponse<List<ManageDetailBean>>> getProductDetail(@Query("sid") String sid);

    /**
     * 交易记录
     * @param sid
     * @param pageSize
     * @param pageNo
     * @return
     */
    @GET("/gbltrade/api/v1/subject/tradeList")
    Observable<ApiResponse<List<TradeRecordBean>>> getSubjectTradeList(@Query("sid") String sid,@Query("pageSize") int pageSize,@Query("pageNo") int pageNo);

    /**
     * Sends sid and amount as query strings and returns one OrderInfoBean rather than a list.
     */
    @GET("/gbltrade/api/v1/subject/investInfo")
    Observable<ApiResponse<OrderInfoBean>> getInvestInfo(@Query("sid") String sid,@Query("amount") String amount);



    /**
     * 获取用户余额
     */
    @GET("/gbltrade/api/v1/user/balance")
    Observable<ApiResponse<BalanceBean>> getBalance();

    /**
     * 提交购买
     */
    @POST("/gbltrade/api/v1/user/trade")
    Observable<ApiResponse<OrderBean>> submitTrade(@Body JSONObject reqBody);

    /**
     * 查询交易详情
     */
    @GET("/gbltrade/api/v1/user/tradeDetail")
    Observable<ApiResponse<TradeDetailBean>> getTradeDetail(@Query("id") String id);

    /**
     * 获取注册文件
     */
    @GET("/gbltrade/api/v1/reg/{fileName}")
    Observable<String> getRegFile(@Path("fileName") String fileName, @Query("v") String version);

    /**
     * 获取uid
     */
    @GET("/gbltrade/api/v1/user/acquireUid")
    Observable<ApiResponse<OrderIdBean>> acquireUid();

    /**
     * 获取协议列表
     */
    @GET("/gbltrade/api/v1/subject/agreements")
    Observable<ApiResponse<List<AgreementBean>>> getAgreements(@Query("sid") String sid);

    /**
     * This path is the only one under gbluser rather than gbltrade, so it reaches a different path
     * prefix on the same base host.
     */
    @GET("/gbluser/api/v1/account/status")
    Observable<ApiResponse<AccountBean>> getAccountStatus();

    /**
     * 交易列表
     */
    @GET("/gbltrade/api/v1/user/tradeList")
    Observable<ApiResponse<List<TradeFixedBean>>> getTradeList(@Query("type") int type, @Query("pageSize") int pageSize,
                                                            @Query("pageNo") int pageNo);



}
