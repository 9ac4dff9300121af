/*
 * Retrofit declarations for the live trading service: user authorization, a webhook, balance,
 * order, deal and holding lists, order ids, placing and cancelling orders, price, deposit status
 * and held shares. Every request takes a string map from the caller. The map goes as form fields
 * for POST calls and as URL query parameters for GET calls, so callers choose the parameter names.
 * Responses are wrapped in BodyResponse, except the webhook's bare TradeTest.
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

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TradeAPI {

    @FormUrlEncoded
    @POST("trade/api/v1/userAuth")
    Observable<BodyResponse<TradeToken>> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("trade/api/v1/webhook")
    Observable<TradeTest> webhook(@FieldMap Map<String, String> params);

    @GET("trade/api/v1/balance")
    Observable<BodyResponse<TradeAccount>> getTradeAccountInfo(@QueryMap Map<String, String> params);

    @GET("trade/api/v1/tradelist")
    Observable<BodyResponse<Order>> getEntrustList(@QueryMap Map<String, String> params);

    @GET("trade/api/v1/historyOrder")
    Observable<BodyResponse<Order>> getDealList(@QueryMap Map<String, String> params);

    @GET("trade/api/v1/position")
    Observable<BodyResponse<Order>> getHoldingList(@QueryMap Map<String, String> params);

    /**
     * Getting an order id, placing an order and cancelling one all parse into BodyResponse<Order>.
     */
    @GET("trade/api/v1/acquireUid")
    Observable<BodyResponse<Order>> getOrderId(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("trade/api/v1/stockOrder")
    Observable<BodyResponse<Order>> order(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("trade/api/v1/cancelOrder")
    Observable<BodyResponse<Order>> cancelOrder(@FieldMap Map<String, String> params);

    /**
     * The price lookup sits under the stock prefix rather than trade, so it resolves against the
     * same base URL with a different path.
     */
    @GET("stock/api/v1/symbol/price")
    Observable<BodyResponse<StockEntity>> getStockPrice(@QueryMap Map<String, String> params);

    @GET("trade/api/v1/depositStatus")
    Observable<BodyResponse<DepositStatusBean>> getDepositStatus(@QueryMap Map<String, String> params);

    @GET("trade/api/v1/symbolShares")
    Observable<BodyResponse<HoldingNumber>> getHoldingNumber(@QueryMap Map<String, String> params);
}
