package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse2;
import com.garvifen.model.entities.Order;

/**
 * Builds the simulated Order that placeOrder submits from the sim order-id reply (one object, no account or pin);
 * the public key it is zipped with is not used.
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
        Order order = new Order();
        order.symbol = symbol;
        order.type = type;
        order.number = number;
        order.tradeType = tradeType;
        order.price = price;
        order.stage = stage;
        order.uid = ((Order) ((BodyResponse2) idReply).getData()).uid;
        return order;
    }
}
