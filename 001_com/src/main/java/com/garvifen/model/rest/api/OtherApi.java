/*
 * Retrofit declarations for watchlist edits, simulated order ids, orders and share counts,
 * account-opening steps, banners and ETF info. Unlike MarketAPI, many requests here send a
 * fastjson JSONObject as the whole request body, and Retrofit turns it into bytes through its
 * registered converter. Several responses come back bare rather than inside BodyResponse. Search
 * and the watchlist list reuse MarketAPI's paths with different parameter styles.
 */
package com.garvifen.model.rest.api;

import com.alibaba.fastjson.JSONObject;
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

import java.util.Map;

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

import rx.Observable;

public interface OtherApi {

    /**
     * Sends the search term as the single query parameter word instead of a map built by the
     * caller.
     */
    @GET("stock/api/v1/portfolio/hotsearch")
    Observable<BodyResponse<SearchBean>> search(@Query("word") String key);

    //自选股票列表信息
    @POST("stock/api/v1/portfolio/list")
    Observable<BodyResponse<OptionalBean>> optional(@Body JSONObject jsonObject);

    /**
     * Add, update and delete return a bare WatchBean, so callers read the result from it directly
     * rather than from a BodyResponse wrapper.
     */
    @POST("stock/api/v1/portfolio/add")
    Observable<WatchBean> watch(@Body JSONObject jsonObject);

    @POST("stock/api/v1/portfolio/update")
    Observable<WatchBean> update(@Body JSONObject jsonObject);

    @POST("stock/api/v1/portfolio/delete")
    Observable<WatchBean> unWatch(@Body JSONObject jsonObject);

    /**
     * These simulated-trade calls parse into BodyResponse2, not BodyResponse.
     */
    @GET("sim_trade/api/v1/acquireUid")
    Observable<BodyResponse2<Order>> getSimOrderId();

    @FormUrlEncoded
    @POST("sim_trade/api/v1/stockOrder")
    Observable<BodyResponse2<Order>> simOrder(@FieldMap Map<String, String> params);

    /**
     * 持股数
     */
    @GET("sim_trade/api/v1/symbolShares")
    Observable<BodyResponse2<HoldingNumber>> getSimHoldingNumber(@Query("symbol") String symbol);

    /**
     * The part name puts a filename into the Content-Disposition header, so Retrofit writes
     * name="idBackPhoto"; filename="idBackPhoto.jpg" and the part carries a file name.
     */
    @Multipart
    @POST("user/api/v1/account/upload")
    Observable<AccountBean> postIdCardBack(@Part("idBackPhoto\"; filename=\"idBackPhoto.jpg") RequestBody file);

    @Multipart
    @POST("user/api/v1/account/identity")
    Observable<IdentityFrontBean> postIdCardFront(@Part("idFrontPhoto\"; filename=\"idFrontPhoto.jpg") RequestBody file);

    /**
     * The financial, personal and trade steps each post a JSON body to their own account path.
     */
    @POST("user/api/v1/account/financialinfo")
    Observable<AccountBean> postStepThreeData(@Body JSONObject jsonObject);

    @POST("user/api/v1/account/userinfo")
    Observable<AccountBean> postStepTwoData(@Body JSONObject jsonObject);

    /**
     * Shares the upload path with the ID back photo, and only the part name tells the two apart.
     */
    @Multipart
    @POST("user/api/v1/account/upload")
    Observable<AccountBean> postSignaturePhoto(@Part("signaturePhoto\"; filename=\"signaturePhoto.jpg") RequestBody file);

    /**
     * Posts JSON, not multipart, to the same upload path that the photo calls use.
     */
    @POST("user/api/v1/account/upload")
    Observable<AccountBean> postStepFourData(@Body JSONObject jsonObject);

    @POST("user/api/v1/account/tradeinfo")
    Observable<AccountBean> postStepFiveData(@Body JSONObject jsonObject);

    /**
     * The account-name check and the completion check take their parameters as a map built by the
     * caller.
     */
    @GET("user/api/v1/account/uac")
    Observable<AccountBean> checkAccountName(@QueryMap Map<String, String> params);

    @GET("user/api/v1/account/done")
    Observable<CheckAccountBean> checkAccountStatus(@QueryMap Map<String, String> params);

    @GET("user/api/v1/account/status")
    Observable<AccountStepBean> getAccountStep();

    @GET("user/api/v1/account/encrypt/publickey")
    Observable<PublicKeyBean> getPublicKey();

    @GET("stock/api/v1/metion/list")
    Observable<BodyResponse<BannerBean>> loadBanner(@QueryMap Map<String, String> params);

    /**
     * ETF
     */
    @GET("stock/api/v1/specical/info")
    Observable<BodyResponse<EtfMoreBean>> getEtf();
}
