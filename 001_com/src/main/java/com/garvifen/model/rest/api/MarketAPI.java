/*
 * Retrofit declarations for market data: search, hot list, watchlist, candlesticks, time trends,
 * company data, stock lists, ETF info and themed lists. Each method returns an RxJava Observable
 * that sends the request when subscribed. Every response comes wrapped in BodyResponse. Parameters
 * arrive as string maps, so callers choose the names the server expects. The stock list path
 * already carries v=1.1, and Retrofit appends the map entries after it.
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

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The watchlist call sends its map as form fields, while every other call here sends its map as
 * URL query parameters.
 */
public interface MarketAPI {

    //首页搜索结果
    @GET("stock/api/v1/portfolio/hotsearch")
    Observable<BodyResponse<SearchBean>> search(@QueryMap Map<String, String> params);

    //热门股票
    @GET("stock/api/v1/portfolio/toplist")
    Observable<BodyResponse<HotStockBean>> getHot(@QueryMap Map<String, String> params);

    //自选股票列表信息
    @FormUrlEncoded
    @POST("stock/api/v1/portfolio/list")
    Observable<BodyResponse<OptionalBean>> optional(@FieldMap Map<String, String> params);

    /**
     * The day, week and month calls differ only in path and declare a raw ArrayList body, so the
     * element types are left to the JSON converter.
     */
    @GET(value = "stock/api/v1/candlestick/day")
    Observable<BodyResponse<ArrayList>> getDayK(@QueryMap Map<String, String> params);

    @GET(value = "stock/api/v1/candlestick/week")
    Observable<BodyResponse<ArrayList>> getWeekK(@QueryMap Map<String, String> params);

    @GET(value = "stock/api/v1/candlestick/month")
    Observable<BodyResponse<ArrayList>> getMonthK(@QueryMap Map<String, String> params);

    /**
     * The intraday and five-day trends parse into separate types.
     */
    @GET(value = "stock/api/v1/timetrend/realtime")
    Observable<BodyResponse<TimeTrendBean>> getRealTime(@QueryMap Map<String, String> params);

    @GET(value = "stock/api/v1/timetrend/fiveday")
    Observable<BodyResponse<TimeTrend5Bean>> getFiveDay(@QueryMap Map<String, String> params);

    /**
     * Company info and fundamentals return entity types from com.garvifen.model.entities rather than
     * domain models.
     */
    @GET(value = "stock/api/v1/symbol/companyinfo")
    Observable<BodyResponse<CompanyInfoEntity>> getCompanyInfo(@QueryMap Map<String, String> params);

    /**
     * Uses the same query style as companyinfo but parses into a StockEntity.
     */
    @GET(value = "stock/api/v1/symbol/fundamental")
    Observable<BodyResponse<StockEntity>> getFundamental(@QueryMap Map<String, String> params);

    /**
     * 股票列表
     */
    @GET("stock/api/v1/stockinfo/list?v=1.1")
    Observable<BodyResponse<StockListBean>> list(@QueryMap Map<String, String> params);

    /**
     * ETF
     */
    @GET("stock/api/v1/specical/info")
    Observable<BodyResponse<EtfMoreBean>> getEtf();


    /**
     * 更多
     */
    @GET("stock/api/v1/motif/list")
    Observable<BodyResponse<StockMoreListBean>> more(@QueryMap Map<String, String> params);

}
