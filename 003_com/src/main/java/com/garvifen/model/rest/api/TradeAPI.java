/*
 * Declares the live trading endpoints, mostly under trade/: login, balance and deposit status, the
 * order, deal and position lists, order placement and cancellation, and held share counts. Every
 * call takes its arguments as a Map<String, String>. GET calls send them as query pairs and the
 * FormUrlEncoded POSTs send them as a form body. All calls except webhook wrap their result in
 * BodyResponse.
 */
package com.garvifen.model.rest.api;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.DepositStatusBean;
import com.garvifen.domain.model.HoldingNumber;
import com.garvifen.domain.model.TradeToken;
import com.garvifen.model.entities.Order;
import com.garvifen.model.entities.StockEntity;
import com.garvifen.model.entities.TradeAccount;
import com.garvifen.model.entities.TradeTest;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

public interface TradeAPI {
    /**
     * 登录
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("trade/api/v1/userAuth")
    Observable<BodyResponse<TradeToken>> login(@FieldMap Map<String, String> map);

    /**
     * 余额
     *
     * @param map
     * @return
     */
    @GET("trade/api/v1/balance")
    Observable<BodyResponse<TradeAccount>> getTradeAccountInfo(@QueryMap Map<String, String> map);

    @GET("trade/api/v1/depositStatus")
    Observable<BodyResponse<DepositStatusBean>> getDepositStatus(@QueryMap Map<String, String> map);
    /**
     * 委托
     *
     * @param map
     * @return
     */
    @GET("trade/api/v1/tradelist")
    Observable<BodyResponse<Order>> getEntrustList(@QueryMap Map<String, String> map);

    /**
     * 成交列表
     *
     * @param map
     * @return
     */
    @GET("trade/api/v1/historyOrder")
    Observable<BodyResponse<Order>> getDealList(@QueryMap Map<String, String> map);

    /**
     * 持仓列表
     *
     * @param map
     * @return
     */
    @GET("trade/api/v1/position")
    Observable<BodyResponse<Order>> getHoldingList(@QueryMap Map<String, String> map);

    @GET("trade/api/v1/acquireUid")
    Observable<BodyResponse<Order>> getOrderId(@QueryMap Map<String, String> map);

    /**
     * order and cancelOrder both reply with BodyResponse<Order>, so callers read the outcome of
     * placing or cancelling through the same Order type.
     */
    @FormUrlEncoded
    @POST("trade/api/v1/stockOrder")
    Observable<BodyResponse<Order>> order(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("trade/api/v1/cancelOrder")
    Observable<BodyResponse<Order>> cancelOrder(@FieldMap Map<String,String> map);

    @GET("trade/api/v1/symbolShares")
    Observable<BodyResponse<HoldingNumber>> getHoldingNumber(@QueryMap Map<String, String> map);

    /**
     * The only stock/ path here; it decodes into the same StockEntity that
     * MarketAPI.getFundamental returns.
     */
    @GET("stock/api/v1/symbol/price")
    Observable<BodyResponse<StockEntity>> getStockPrice(@QueryMap Map<String, String> map);

    /**
     * webhook is not wrapped in BodyResponse and decodes straight into TradeTest.
     */
    @FormUrlEncoded
    @POST("trade/api/v1/webhook")
    Observable<TradeTest> webhook(@FieldMap Map<String, String> map);
}
