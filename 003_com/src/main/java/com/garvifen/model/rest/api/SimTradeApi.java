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

/**
 * Paging values are sent as strings, and page counts from 1. Balance, cancel and account status
 * return their types unwrapped; only the lists use BodyResponse. cancelOrder sends the uid under
 * the field name "order".
 */
public interface SimTradeApi {
    /**
     * 余额
     *
     * @return
     */
    @GET("sim_trade/api/v1/balance")
    Observable<SimTradeBalance> getBalance();

    /**
     * 委托列表
     *
     * @param page    页码(从1开始)
     * @param pageNum 每页数据量
     * @return
     */
    @GET("sim_trade/api/v1/tradelist")
    Observable<BodyResponse<Order>> getEntrustList(@Query("page") String page, @Query("per_page") String pageNum);

    /**
     * 成交列表
     *
     * @param page    页码(从1开始)
     * @param pageNum 每页数据量
     * @return
     */
    @GET("sim_trade/api/v1/historyOrder")
    Observable<BodyResponse<Order>> getDealList(@Query("page") String page, @Query("per_page") String pageNum);

    /**
     * 持仓列表
     *
     * @param page    页码(从1开始)
     * @param pageNum 每页数据量
     * @return
     */
    @GET("sim_trade/api/v1/position")
    Observable<BodyResponse<Order>> getHoldingList(@Query("page") String page, @Query("per_page") String pageNum);

    /**
     * 取消订单
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("sim_trade/api/v1/cancelOrder")
    Observable<Order> cancelOrder(@Field("order") String uid);

    /**
     * 获取账户状态
     *
     * @return
     */
    @GET("sim_trade/api/v1/account/status")
    Observable<SimAccountStatus> getSimAccountStatus();
}
