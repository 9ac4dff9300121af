/*
 * Copies eighteen order fields one-to-one from the data-layer Order entity into the domain Order.
 * Both classes share a simple name, so the entity type is written fully qualified.
 */
package com.garvifen.model.entities.mapper;

import javax.inject.Inject;

import com.garvifen.domain.model.Order;

public class OrderMapper extends BaseMapper<Order,com.garvifen.model.entities.Order>{
    @Inject
    public OrderMapper(){

    }

    @Override
    public Order transform(com.garvifen.model.entities.Order data) {
        // Null input yields an empty domain Order instead of null, so list conversion through
        // BaseMapper never produces null entries for orders.
        Order order=new Order();
        if (data!=null){
            order.setAvgPrice(data.avgPrice);
            order.setDealNumber(data.dealNumber);
            order.setId(data.id);
            order.setName(data.name);
            order.setNumber(data.number);
            order.setPrice(data.price);
            order.setState(data.state);
            order.setSymbol(data.symbol);
            order.setTradeType(data.tradeType);
            order.setType(data.type);
            order.setTime(data.time);
            order.setDealPrice(data.dealPrice);
            order.setRate(data.rate);
            order.setChange(data.change);
            order.setCost(data.cost);
            order.setAmount(data.amount);
            order.setStatusName(data.statusName);
            order.setStockType(data.stockType);
        }
        return order;
    }
}
