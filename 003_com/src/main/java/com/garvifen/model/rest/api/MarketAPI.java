/*
 * Declares market-data endpoints as a Retrofit interface. Retrofit generates the implementation
 * and resolves each relative path against its base URL. Each method returns an RxJava Observable
 * that sends the request when subscribed and emits the decoded BodyResponse. Most calls pass their
 * parameters as a Map<String, String> that is appended to the URL as query pairs, while optional
 * posts them as a form body instead.
 */
package com.garvifen.model.rest.api;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.EtfMoreBean;
import com.garvifen.domain.model.HotStockBean;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.domain.model.SearchBean;
import com.garvifen.domain.model.StockListBean;
import com.garvifen.domain.model.StockMoreListBean;
import com.garvifen.model.entities.CompanyInfoEntity;
import com.garvifen.model.entities.StockEntity;
import com.garvifen.model.entities.TimeTrend5Bean;
import com.garvifen.model.entities.TimeTrendBean;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

public interface MarketAPI {
    @GET("stock/api/v1/symbol/companyinfo")
    Observable<BodyResponse<CompanyInfoEntity>> getCompanyInfo(@QueryMap Map<String, String> params);

    @GET("stock/api/v1/specical/info")
    Observable<BodyResponse<EtfMoreBean>> getEtf();

    @GET("stock/api/v1/symbol/fundamental")
    Observable<BodyResponse<StockEntity>> getFundamental(@QueryMap Map<String, String> params);

    @GET("stock/api/v1/timetrend/realtime")
    Observable<BodyResponse<TimeTrendBean>> getRealTime(@QueryMap Map<String, String> params);

    @GET("stock/api/v1/timetrend/fiveday")
    Observable<BodyResponse<TimeTrend5Bean>> getFiveDay(@QueryMap Map<String, String> params);

    /**
     * The day, week and month candlestick calls decode into a raw ArrayList, so the element type
     * is left to the converter and callers must cast whatever they read from it.
     */
    @GET("stock/api/v1/candlestick/day")
    Observable<BodyResponse<ArrayList>> getDayK(@QueryMap Map<String, String> params);

    @GET("stock/api/v1/candlestick/week")
    Observable<BodyResponse<ArrayList>> getWeekK(@QueryMap Map<String, String> params);

    @GET("stock/api/v1/candlestick/month")
    Observable<BodyResponse<ArrayList>> getMonthK(@QueryMap Map<String, String> params);

    @GET("stock/api/v1/portfolio/toplist")
    Observable<BodyResponse<HotStockBean>> getHot(@QueryMap Map<String, String> params);

    /**
     * The path already fixes v=1.1 and QueryMap entries are appended after it, so a map that also
     * holds v sends that key twice.
     */
    @GET("stock/api/v1/stockinfo/list?v=1.1")
    Observable<BodyResponse<StockListBean>> list(@QueryMap Map<String, String> params);

    @GET("stock/api/v1/motif/list")
    Observable<BodyResponse<StockMoreListBean>> more(@QueryMap Map<String, String> params);

    /**
     * FormUrlEncoded is what allows FieldMap here: the same map shape goes into the request body
     * instead of the query string.
     */
    @FormUrlEncoded
    @POST("stock/api/v1/portfolio/list")
    Observable<BodyResponse<OptionalBean>> optional(@FieldMap Map<String, String> params);

    @GET("stock/api/v1/portfolio/hotsearch")
    Observable<BodyResponse<SearchBean>> search(@QueryMap Map<String, String> params);

}
