/*
 * Repository for real and simulated trading: it fetches quotes, account data and holdings through
 * the injected IOrderModel or through REST API objects from APIFactory, passes replies through the
 * matching mappers, and places orders. To place an order it first gets an order id and a public
 * key, builds an order entity from both, serializes it with Gson and submits it. The @Inject
 * fields are filled by OrderRepositoryImpl_MembersInjector only after the constructor returns.
 * mOtherApi is shared by the order methods and is replaced by getSimHoldingNumber.
 */
package com.garvifen.model.repository.trade;

import android.text.TextUtils;

import javax.inject.Inject;

import com.garvifen.common.util.Crypto;
import com.garvifen.common.util.Logger;
import com.garvifen.domain.repository.trade.OrderRepository;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.BodyResponse2;
import com.garvifen.domain.model.HoldingNumber;
import com.garvifen.domain.model.Order;
import com.garvifen.domain.model.PublicKeyBean;
import com.garvifen.domain.model.SimTradeBalance;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TradeAccount;
import com.garvifen.model.engine.APIFactory;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.StockMapper;
import com.garvifen.model.entities.mapper.TradeAccountMapper;
import com.garvifen.model.rest.api.OtherApi;
import com.garvifen.model.rest.api.SimTradeApi;
import com.garvifen.model.rest.model.trade.IOrderModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import rx.bn;

public class OrderRepositoryImpl implements OrderRepository {

    @Inject
    IOrderModel mModel;
    @Inject
    OrderMapper mOrderMapper;
    @Inject
    StockMapper mStockMapper;
    @Inject
    TradeAccountMapper mTradeAccountMapper;
    /**
     * Built in the constructor with the headers NetEngine returns at that time.
     * getSimHoldingNumber replaces it with a fresh instance, so later order and simOrder calls use
     * the headers that were current at that replacement.
     */
    OtherApi mOtherApi;
    SimTradeApi mSimTradeApi;

    @Inject
    public OrderRepositoryImpl() {
        mOtherApi = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
    }

    @Override
    public bn<BodyResponse<Stock>> getStockPrice(String account, String isModify) {
        return mModel.getStockPrice(account, isModify).r(response -> mStockMapper.transform(response));

    }

    @Override
    public bn<BodyResponse<TradeAccount>> getTradeAccountInfo(String account) {
        return mModel.getTradeAccountInfo(account).r(response -> mTradeAccountMapper.transform(response));
    }

    @Override
    public bn<SimTradeBalance> getSimTradeAccountInfo() {
        // A new SimTradeApi is created on every call, so the request carries the headers NetEngine
        // returns at call time.
        mSimTradeApi = APIFactory.create(SimTradeApi.class, NetEngine.getHeaders());
        return mSimTradeApi.getBalance();
    }

    @Override
    public bn<BodyResponse<HoldingNumber>> getHoldingNumber(String account, String symbol) {
        return mModel.getHoldingNumber(account, symbol);
    }

    @Override
    public bn<BodyResponse2<HoldingNumber>> getSimHoldingNumber(String method, String symbol) {
        mOtherApi = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        return mOtherApi.getSimHoldingNumber(symbol);
    }

    @Override
    public bn<BodyResponse<Order>> order(String account, String symbol, String type, String number, String stage, String tradeType, String price, String pin) {
        // The second lambda captures this Gson and uses it to serialize the finished order.
        final Gson gson = new GsonBuilder().b().create();

        // The first lambda receives the order-id reply from mModel and the public-key reply from
        // mOtherApi, and copies the caller's arguments into a new entity.
        return bn.c(mModel.getOrderId(account), mOtherApi.getPublicKey(), (bodyResponse, publicKeyBeen) -> {
            com.garvifen.model.entities.Order order = new com.garvifen.model.entities.Order();
            order.account = account;
            order.symbol = symbol;
            order.type = type;
            order.number = number;
            order.tradeType = tradeType;
            order.price = price;
            order.stage = stage;
            // TextUtils.isEmpty is true for both null and "", so a missing pin is stored as given
            // and no key is read. Any other pin is encrypted with the key from the public-key
            // reply.
            if (!TextUtils.isEmpty(pin)) {
                try {
                    order.pin = Crypto.encrypt(Crypto.toKey(publicKeyBeen.getData().getPublickey()), pin);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An encryption failure is rethrown as IllegalStateException with its cause
                    // attached, so this lambda never returns an order whose pin was left
                    // unencrypted.
                    throw new IllegalStateException("Unable to encrypt pin", e);
                }
            } else {
                order.pin = pin;
            }
            // The uid comes from the first entry of the order-id reply data, so that data must
            // hold at least one entry.
            order.uid = bodyResponse.getData().get(0).uid;
            return order;
        }).n(order -> {
            // The second lambda serializes the finished entity to JSON, submits it through
            // mModel.order and maps the reply with mOrderMapper.
            String json = gson.toJson(order);
            return mModel.order(json).r(response -> mOrderMapper.transform(response));
        });
    }

    @Override
    public bn<BodyResponse2<Order>> simOrder(String account, String symbol, String type, String number, String stage, String tradeType, String price) {
        final Gson gson = new GsonBuilder().b().create();

        // This follows the same flow as order, but for the simulated account: the order id comes
        // from mOtherApi.getSimOrderId, and no account or pin is set.
        return bn.c(mOtherApi.getSimOrderId(), mOtherApi.getPublicKey(), (bodyResponse, publicKeyBeen) -> {
            com.garvifen.model.entities.Order order = new com.garvifen.model.entities.Order();
            order.symbol = symbol;
            order.type = type;
            order.number = number;
            order.tradeType = tradeType;
            order.price = price;
            order.stage = stage;
            // Here the order-id data is a single object rather than a list, so uid is read from it
            // directly.
            order.uid = bodyResponse.getData().uid;
            return order;
        }).n(order -> {
            String json = gson.toJson(order);
            Logger.log(json);

            Map<String, String> params = new HashMap<>();
            // The JSON is not sent as the request body. It goes in a map under the key "order".
            params.put("order", json);

            return mOtherApi.simOrder(params).r(response -> mOrderMapper.transform(response));
        });
    }


}
