package com.garvifen.model.trade;

import android.text.TextUtils;

import com.garvifen.common.util.RsaHelper;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.PublicKeyBean;
import com.garvifen.model.entities.Order;

/**
 * Zips the order-id reply with the public key into the Order that placeOrderExt submits: the uid is the first
 * id of the reply's list, and a non-empty pin is encrypted with the server key.
 */
final class BuildOrderFunc implements rx.functions.Func2 {
    private final String account, symbol, type, number, tradeType, price, stage, pin ;

    private BuildOrderFunc(String account, String symbol, String type, String number, String tradeType, String price, String stage, String pin) {
        this.account = account;
        this.symbol = symbol;
        this.type = type;
        this.number = number;
        this.tradeType = tradeType;
        this.price = price;
        this.stage = stage;
        this.pin = pin;
    }

    public static rx.functions.Func2 create(String account, String symbol, String type, String number, String tradeType, String price, String stage, String pin) {
        return new BuildOrderFunc(account, symbol, type, number, tradeType, price, stage, pin);
    }

    @Override public Object call(Object idReply, Object key) {
        Order order = new Order();
        order.account = account;
        order.symbol = symbol;
        order.type = type;
        order.number = number;
        order.tradeType = tradeType;
        order.price = price;
        order.stage = stage;
        order.pin = pin;
        if (!TextUtils.isEmpty(pin)) {
            try {
                order.pin = RsaHelper.encrypt(RsaHelper.stripPemHeaders(((PublicKeyBean) key).getData().getPublickey()), pin);
            } catch (Exception e) {
                throw new IllegalStateException("Unable to encrypt pin", e);
            }
        }
        order.uid = ((Order) ((BodyResponse) idReply).getData().get(0)).uid;
        return order;
    }
}
