/*
 * Implements TradeService with two order paths and several account queries. placeOrderExt zips an
 * order id from orderModel with a public key from OtherApi into an entity Order; SimOrderFunc then
 * has submitOrder serialise it with Gson and post it through orderModel, and the reply is mapped
 * by OrderMapper. placeOrder follows the same pattern, but with a sim order id, OrderFunc,
 * submitSimOrder and OtherApi.simOrder. The account, stock and holding queries go to orderModel,
 * with mapper-based Func1 adapters converting the replies. orderModel and the three mappers are
 * never set in this class, so TradeRepositoryInjector must fill them first.
 */
package com.garvifen.model.trade;

import android.text.TextUtils;

import com.garvifen.common.util.Logger2;
import com.garvifen.common.util.RsaHelper;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.BodyResponse2;
import com.garvifen.domain.model.HoldingNumber;
import com.garvifen.domain.model.PublicKeyBean;
import com.garvifen.domain.model.SimTradeBalance;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TradeAccount;
import com.garvifen.domain.trade.TradeService;
import com.garvifen.model.entities.Order;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.StockMapper;
import com.garvifen.model.entities.mapper.TradeAccountMapper;
import com.garvifen.model.net.ApiFactory;
import com.garvifen.model.net.ModelFactory;
import com.garvifen.model.rest.api.OtherApi;
import com.garvifen.model.rest.api.SimTradeApi;
import com.garvifen.model.rest.model.trade.IOrderModel;

import java.util.HashMap;
import java.util.Map;

public class TradeRepository implements TradeService {
    /**
     * None of these four injected fields has a default, so any method that uses them before
     * injection throws a NullPointerException.
     */
    IOrderModel orderModel ;
    OrderMapper orderMapper;
    StockMapper stockMapper ;
    TradeAccountMapper accountMapper ;
    /**
     * This is built at construction; getHoldingNumberDetail replaces it with a fresh instance.
     */
    OtherApi otherApi  = ApiFactory.create(OtherApi.class, ModelFactory.get());
    /**
     * This stays null until getSimBalance assigns it.
     */
    SimTradeApi simTradeApi ;

    BodyResponse2 transformSimResponse(BodyResponse2 response) {
        return orderMapper.transform(response);
    }

    BodyResponse transformBody(BodyResponse response) {
        return orderMapper.transform(response);
    }

    rx.Observable submitSimOrder(com.google.gson.Gson session,Order order) {
        // Because the Gson comes from a plain GsonBuilder, the Order fields are written under
        // their Java names. The JSON string is then sent as the single map value under the key
        // "order".
        String entity = session.toJson(order) ;
        Logger2.debug(entity);
        Map<String,String> params = new HashMap<String,String>() ;
        params.put("order", entity);
        return otherApi.simOrder(params).map(HoldingResponseFunc.create(this)) ;
    }

    /**
     * Copies the order parameters onto a new entity Order and takes uid from the response data,
     * which must itself be an entity Order or the cast fails.
     */
    static Order buildSimOrder(String symbol, String type, String number, String tradeType,
                            String price, String stage, BodyResponse2 response, PublicKeyBean bean) {
        Order order = new Order() ;
        order.symbol = symbol ;
        order.type = type ;
        order.number = number ;
        order.tradeType = tradeType ;
        order.price = price ;
        order.stage = stage ;
        order.uid = ((Order)response.getData()).uid ;
        return order ;
    }

    /**
     * Works like buildSimOrder but also sets account and pin. uid is read from the first element
     * of the response data, so an empty data list fails there. bean is read only when pin is
     * non-empty.
     */
    static Order buildOrder(String account, String symbol, String type, String number, String tradeType,
                            String price, String stage, String pin, BodyResponse response, PublicKeyBean bean) {
        Order order = new Order() ;
        order.account = account ;
        order.symbol = symbol ;
        order.type = type ;
        order.number = number ;
        order.tradeType = tradeType ;
        order.price = price ;
        order.stage = stage ;
        order.pin = pin ;
        // 非空的交易密码用服务端公钥加密后提交
        if (!TextUtils.isEmpty(pin)) {
            try {
                order.pin = RsaHelper.encrypt(RsaHelper.stripPemHeaders(bean.getData().getPublickey()), pin);
            } catch (Exception e) {
                // The error is rethrown as an unchecked exception so the method needs no
                // checked-exception signature, and the encryption error is kept as the cause.
                throw new IllegalStateException(e);
            }
        }
        // This cast requires the first data element to be an entity Order.
        order.uid = ((Order)response.getData().get(0)).uid ;
        return order ;
    }

    /** 交易下单：获取订单号和公钥后提交订单 */
    @Override
    public rx.Observable<BodyResponse<com.garvifen.domain.model.Order>> placeOrderExt(String account, String symbol, String type, String number, String stage, String tradeType, String price, String pin) {
        // A new Gson is created per call and handed to SimOrderFunc to serialise the built order.
        final com.google.gson.Gson session = new com.google.gson.GsonBuilder().create() ;
        // zip waits for one item from each source and passes the pair to BuildOrderFunc; if either
        // request fails, the whole chain fails. flatMap then replaces the built order with the
        // Observable of the submit request.
        rx.Observable observable = rx.Observable.zip(orderModel.getOrderId(account),
                otherApi.getPublicKey(),
                BuildOrderFunc.create(account,symbol,type,number,tradeType,price,stage,pin)) ;
        return observable.flatMap(SimOrderFunc.create(this,session)) ;
    }

    @Override
    public rx.Observable<BodyResponse2<com.garvifen.domain.model.Order>> placeOrder(String account, String symbol, String type, String number, String stage, String tradeType, String price) {
        // Same shape as placeOrderExt, but it uses the sim order id from OtherApi,
        // BuildSimOrderFunc and OrderFunc, which routes to submitSimOrder.
        final com.google.gson.Gson session = new com.google.gson.GsonBuilder().create() ;
        rx.Observable observable = rx.Observable.zip(otherApi.getSimOrderId(),
                otherApi.getPublicKey(),
                BuildSimOrderFunc.create(symbol,type,number,tradeType,price,stage)) ;
        return observable.flatMap(OrderFunc.create(this, session));
    }

    rx.Observable submitOrder(com.google.gson.Gson session,Order order) {
        String entity = session.toJson(order) ;
        // The order is sent as one JSON string, and OrderResponseFunc2 maps each reply through
        // orderMapper.
        return orderModel.order(entity).map(OrderResponseFunc2.create(this)) ;
    }

    final BodyResponse transformStock(BodyResponse response) {
        return stockMapper.transform(response) ;
    }

    final BodyResponse transformAccount(BodyResponse response) {
        return accountMapper.transform(response) ;
    }


    @Override
    public rx.Observable<BodyResponse<TradeAccount>> getTradeAccount(String account) {
        return orderModel.getTradeAccountInfo(account).map(TradeAccountResponseFunc.create(this)) ;
    }

    @Override
    public rx.Observable<BodyResponse<Stock>> getStockHolding(String symbol, String stockType) {
        return orderModel.getStockPrice(symbol, stockType).map(StockResponseFunc.create(this)) ;
    }

    @Override
    public rx.Observable<SimTradeBalance> getSimBalance() {
        // A new SimTradeApi is created and stored in the field on every call, before the balance
        // request is made.
        simTradeApi = ApiFactory.create(SimTradeApi.class, ModelFactory.get());
        return simTradeApi.getBalance();
    }

    @Override
    public rx.Observable<BodyResponse<HoldingNumber>> getHoldingNumber(String account, String symbol) {
        // The response is returned as it is, without passing through any mapper.
        return orderModel.getHoldingNumber(account, symbol);
    }

    @Override
    public rx.Observable<BodyResponse2<HoldingNumber>> getHoldingNumberDetail(String account, String symbol) {
        // OtherApi is recreated on each call, and the new instance overwrites the one built at
        // construction, so other methods then use it too.
        otherApi  = ApiFactory.create(OtherApi.class, ModelFactory.get());
        return otherApi.getSimHoldingNumber(symbol);
    }
}
