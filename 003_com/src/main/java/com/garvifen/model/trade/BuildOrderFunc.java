package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.PublicKeyBean;

/**
 * Zips the order-id reply with the public key into the Order that placeOrderExt submits (TradeRepository.buildOrder).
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
        return TradeRepository.buildOrder(account, symbol, type, number, tradeType, price, stage, pin,
                (BodyResponse) idReply, (PublicKeyBean) key);
    }
}
