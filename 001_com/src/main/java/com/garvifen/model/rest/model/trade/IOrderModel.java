/*
 * Declares the TradeAPI calls used around an order. They cover a price lookup by stock code and
 * type, the holding count for an account and symbol, placing an order, a webhook call, an order id
 * lookup, deposit status and account details. Most calls take the account as a String tagged
 * account. order and webhook each take a single String, under order and data.
 */
package com.garvifen.model.rest.model.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.DepositStatusBean;
import com.garvifen.domain.model.HoldingNumber;
import com.garvifen.model.annotations.API;
import com.garvifen.model.annotations.ParamName;
import com.garvifen.model.entities.Order;
import com.garvifen.model.entities.StockEntity;
import com.garvifen.model.entities.TradeAccount;
import com.garvifen.model.entities.TradeTest;
import com.garvifen.model.rest.api.TradeAPI;

import rx.bn;

/**
 * webhook is the only call here whose bn carries its bean, TradeTest, directly instead of inside a
 * BodyResponse.
 */
@API(TradeAPI.class)
public interface IOrderModel {

    /**
     * 获取实时信息
     * (s, sty)
     */
    bn<BodyResponse<StockEntity>> getStockPrice(@ParamName("s") String stockCode, @ParamName("sty") String stockType);

    /**
     * 持仓data (account, symbol)
     */
    bn<BodyResponse<HoldingNumber>> getHoldingNumber(@ParamName("account") String account,
                                                     @ParamName("symbol") String symbol);

    /**
     * 下单(order)
     */
    bn<BodyResponse<Order>> order(@ParamName("order") String order);


    /**
     * 回调
     */
    bn<TradeTest> webhook(@ParamName("data") String data);

    /**
     * id
     */
    bn<BodyResponse<Order>> getOrderId(@ParamName("account") String account);

    /**
     * 入金状态查询 account
     */
    bn<BodyResponse<DepositStatusBean>> getDepositStatus(@ParamName("account") String account);

    /**
     * 账户数据详情 account
     */
    bn<BodyResponse<TradeAccount>> getTradeAccountInfo(@ParamName("account") String account);

}
