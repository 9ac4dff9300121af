/*
 * Retrofit declarations for the simulated trading account: status, balance, paged order, deal and
 * holding lists, and cancellation. Status and balance come back bare, while the three lists share
 * BodyResponse<Order>.
 */
package com.garvifen.model.rest.api;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.SimAccountStatus;
import com.garvifen.domain.model.SimTradeBalance;
import com.garvifen.model.entities.Order;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SimTradeApi {

    //获取模拟账户状态
    @GET("sim_trade/api/v1/account/status")
    Observable<SimAccountStatus> getSimAccountStatus();

    @GET("sim_trade/api/v1/balance")
    Observable<SimTradeBalance> getBalance();

    /**
     * Page and page size are sent as string query values, so callers format the numbers
     * themselves, for example page "1" with per_page "20".
     */
    @GET("sim_trade/api/v1/tradelist")
    Observable<BodyResponse<Order>> getEntrustList(@Query("page") String page, @Query("per_page") String per_page);

    @GET("sim_trade/api/v1/historyOrder")
    Observable<BodyResponse<Order>> getDealList(@Query("page") String page, @Query("per_page") String per_page);

    @GET("sim_trade/api/v1/position")
    Observable<BodyResponse<Order>> getHoldingList(@Query("page") String page, @Query("per_page") String per_page);

    /**
     * Sends the order value as the single form field order and returns a bare Order.
     */
    @FormUrlEncoded
    @POST("sim_trade/api/v1/cancelOrder")
    Observable<Order> cancelOrder(@Field("order") String order);
}
