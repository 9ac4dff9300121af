/*
 * Gathers unrelated calls on one Retrofit interface: market lookups, watchlist edits, the
 * multi-step account-opening flow with its photo uploads, and simulated-trade orders. Market
 * lookups wrap results in BodyResponse, watchlist edits and account calls return their beans
 * directly, and simulated-trade calls use BodyResponse2. Each multipart part name embeds a
 * filename clause, so the Content-Disposition header Retrofit builds carries a file name. Step
 * four, the ID back photo and the signature all post to the same upload path.
 */
package com.garvifen.model.rest.api;

import com.garvifen.domain.model.AccountBean;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.BannerBean;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.BodyResponse2;
import com.garvifen.domain.model.CheckAccountBean;
import com.garvifen.domain.model.EtfMoreBean;
import com.garvifen.domain.model.HoldingNumber;
import com.garvifen.domain.model.IdentityFrontBean;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.domain.model.PublicKeyBean;
import com.garvifen.domain.model.SearchBean;
import com.garvifen.domain.model.WatchBean;
import com.garvifen.model.entities.Order;

import com.alibaba.fastjson.JSONObject;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

public interface OtherApi {
    /**
     * Same path and return type as MarketAPI.getEtf, so either interface can serve this call.
     */
    @GET("stock/api/v1/specical/info")
    Observable<BodyResponse<EtfMoreBean>> getEtf();
    /**
     * Unlike MarketAPI.search, this sends only a single word query parameter; Retrofit URL-encodes
     * it and omits the parameter when the value is null.
     */
    @GET("stock/api/v1/portfolio/hotsearch")
    Observable<BodyResponse<SearchBean>> search(@Query("word") String word);

    /**
     * Same path as MarketAPI.optional, but the payload is a fastjson JSONObject sent as the raw
     * body. The Retrofit instance therefore needs a converter that can serialize JSONObject, and
     * the server receives JSON rather than form fields.
     */
    @POST("stock/api/v1/portfolio/list")
    Observable<BodyResponse<OptionalBean>> optional(@Body JSONObject data);

    @GET("stock/api/v1/metion/list")
    Observable<BodyResponse<BannerBean>> loadBanner(@QueryMap Map<String, String> params);

    /**
     * watch, unWatch and update return WatchBean directly instead of a BodyResponse wrapper, so
     * any status has to be read from WatchBean itself.
     */
    @POST("stock/api/v1/portfolio/add")
    Observable<WatchBean> watch(@Body JSONObject data);

    @POST("stock/api/v1/portfolio/delete")
    Observable<WatchBean> unWatch(@Body JSONObject data);

    @POST("stock/api/v1/portfolio/update")
    Observable<WatchBean> update(@Body JSONObject data);

    /**
     * 校验账户名称
     */
    @GET("user/api/v1/account/uac")
    Observable<AccountBean> checkAccountName(@QueryMap Map<String, String> params);

    /**
     * 获取公钥
     */
    @GET("user/api/v1/account/encrypt/publickey")
    Observable<PublicKeyBean> getPublicKey();

    /**
     * 校验当前手机号码和账户状态
     */
    @GET("user/api/v1/account/done")
    Observable<CheckAccountBean> checkAccountStatus(@QueryMap Map<String, String> params);

    /**
     * 拉取申请步骤
     */
    @GET("user/api/v1/account/status")
    Observable<AccountStepBean> getAccountStep();

    /**
     * 提交第二部数据
     */
    @POST("user/api/v1/account/userinfo")
    Observable<AccountBean> postStepTwoData(@Body JSONObject data);

    /**
     * 提交第三部数据
     */
    @POST("user/api/v1/account/financialinfo")
    Observable<AccountBean> postStepThreeData(@Body JSONObject data);

    /**
     * 提交第四部数据
     */
    @POST("user/api/v1/account/upload")
    Observable<AccountBean> postStepFourData(@Body JSONObject data);

    /**
     * 提交第五部数据
     */
    @POST("user/api/v1/account/tradeinfo")
    Observable<AccountBean> postStepFiveData(@Body JSONObject data);

    /**
     * 身份证正面照识别
     */
    @Multipart
    @POST("user/api/v1/account/identity")
    Observable<IdentityFrontBean> postIdCardFront(@Part("idFrontPhoto\"; filename=\"idFrontPhoto.jpg") RequestBody photo);

    /**
     * 上传身份证反面照
     */
    @Multipart
    @POST("user/api/v1/account/upload")
    Observable<AccountBean> postIdCardBack(@Part("idBackPhoto\"; filename=\"idBackPhoto.jpg") RequestBody photo);

    /**
     * 上传用户签名
     */
    @Multipart
    @POST("user/api/v1/account/upload")
    Observable<AccountBean> postSignaturePhoto(@Part("signaturePhoto\"; filename=\"signaturePhoto.jpg") RequestBody file);

    /**
     * 程序化接口，模拟盘下单，买入卖出
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("sim_trade/api/v1/stockOrder")
    Observable<BodyResponse2<Order>> simOrder(@FieldMap Map<String, String> map);

    /**
     * 程序化接口，获取模拟盘订单号
     *
     * @return
     */
    @GET("sim_trade/api/v1/acquireUid")
    Observable<BodyResponse2<Order>> getSimOrderId();

    /**
     * Takes the symbol as one query value, whereas TradeAPI.getHoldingNumber passes a whole map;
     * the result arrives in BodyResponse2 like the other simulated-trade calls.
     */
    @GET("sim_trade/api/v1/symbolShares")
    Observable<BodyResponse2<HoldingNumber>> getSimHoldingNumber(@Query("symbol") String symbol);
}
