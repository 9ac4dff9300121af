/*
 * Implements the order repository against SimTradeApi. The order list and cancellation by order id
 * go straight to the API, and each response is converted to the domain Order type by the
 * OrderMapper.
 */
package com.garvifen.model.repository.trade;

import com.garvifen.domain.repository.trade.EntrustRepository;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.api.SimTradeApi;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

import rx.Observable;

public class EntrustRespositorySimImpl implements EntrustRepository {

    @Inject SimTradeApi simTradeApi;
    /**
     * The initializer supplies a mapper even without injection, and when the members injector runs
     * it replaces this instance with the provided one.
     */
    @Inject OrderMapper mOrderMapper = new OrderMapper();

    @Inject
    public EntrustRespositorySimImpl() {
    }

    @Override
    public Observable<BodyResponse<Order>> getEntrustList(String pid, String page, String perSize) {
        // pid is not sent; only page and perSize reach the API.
        return simTradeApi.getEntrustList(page, perSize).map((t) ->mOrderMapper.transform(t));
    }

    @Override
    public Observable<BodyResponse<Order>> cancelOrder(String oid, String pid) {
        return null;
    }

    @Override
    public Observable<Order> cancelOrder(String oid) {
        // The cancel body is a JSON object with the order id under "order_id" and an empty string
        // as "pin".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id",oid);
            jsonObject.put("pin","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return simTradeApi.cancelOrder(jsonObject.toString()).map((t) ->mOrderMapper.transform(t));
    }
}
