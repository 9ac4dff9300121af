package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse2;
import com.garvifen.domain.model.PublicKeyBean;

/**
 * Builds the simulated Order that placeOrder submits from the sim order-id reply (TradeRepository.buildSimOrder).
 */
final class BuildSimOrderFunc implements rx.functions.Func2 {
    private final String symbol, type, number, tradeType, price, stage ;

    private BuildSimOrderFunc(String symbol, String type, String number, String tradeType, String price, String stage) {
        this.symbol = symbol;
        this.type = type;
        this.number = number;
        this.tradeType = tradeType;
        this.price = price;
        this.stage = stage;
    }

    public static rx.functions.Func2 create(String symbol, String type, String number, String tradeType, String price, String stage) {
        return new BuildSimOrderFunc(symbol, type, number, tradeType, price, stage);
    }

    @Override public Object call(Object idReply, Object key) {
        return TradeRepository.buildSimOrder(symbol, type, number, tradeType, price, stage,
                (BodyResponse2) idReply, (PublicKeyBean) key);
    }
}
