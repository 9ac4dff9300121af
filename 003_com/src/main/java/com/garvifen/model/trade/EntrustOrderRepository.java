/*
 * Implements OrderService on top of SimTradeApi. Cancellations and entrust-history pages are
 * fetched from the API, and small Func1 adapters (EntrustOrderFunc, EntrustResponseFunc) convert
 * the raw results by calling back into this object's package-private transform methods, which use
 * orderMapper. simTradeApi has no default value, so it must be assigned (SimOrderInjector does
 * this) before any request method is called.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;
import com.garvifen.domain.trade.OrderService;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.api.SimTradeApi;

import org.json.JSONException;
import org.json.JSONObject;

public class EntrustOrderRepository implements OrderService {
    SimTradeApi simTradeApi ;
    /**
     * This is a default mapper, and injection replaces it.
     */
    OrderMapper orderMapper = new OrderMapper();

    BodyResponse transformResponse(BodyResponse response) {
        return orderMapper.transform(response);
    }

    Order transformOrder(com.garvifen.model.entities.Order order) {
        return orderMapper.transform(order);
    }

    @Override
    public rx.Observable<Order> cancelOrder(String orderId) {
        // The request body is built as a JSON string. If a JSONException occurs, it is only
        // printed, and whatever body has been built so far is still sent.
        JSONObject jsonObject = new JSONObject() ;
        try {
            jsonObject.put("order_id", orderId) ;
            jsonObject.put("pin", "") ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // EntrustOrderFunc casts each reply to an entity Order and converts it to the domain Order
        // through transformOrder.
        return simTradeApi.cancelOrder(jsonObject.toString()).map(EntrustOrderFunc.create(this));
    }

    @Override
    public rx.Observable<BodyResponse<Order>> cancelOrder(String orderId, String pin) {
        return null;
    }

    @Override
    public rx.Observable<BodyResponse<Order>> getOrderHistory(String account,String page, String pageSize) {
        // Only page and pageSize go to the API. EntrustResponseFunc maps each page response
        // through orderMapper.
        return simTradeApi.getEntrustList(page, pageSize).map(EntrustResponseFunc.create(this)) ;
    }
}
