/*
 * Serves the order list and order cancellation from the injected IEntrustModel. Every model
 * response is run through the injected OrderMapper, which turns entity data into the domain Order
 * type, so both fields must be set before any method is called.
 */
package com.garvifen.model.repository.trade;

import com.garvifen.common.util.JsonUtils;
import com.garvifen.domain.repository.trade.EntrustRepository;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.model.trade.IEntrustModel;

import javax.inject.Inject;

import rx.Observable;

public class EntrustRepositoryImpl implements EntrustRepository {

    @Inject IEntrustModel mModel;
    @Inject OrderMapper mOrderMapper;

    @Inject
    public EntrustRepositoryImpl() {
    }

    @Override
    public Observable<BodyResponse<Order>> getEntrustList(String pid, String page, String perSize) {
        // The arguments are forwarded as they are, and the mapper is applied to each emitted
        // response.
        return mModel.getEntrustList(pid, page, perSize).map((t) -> mOrderMapper.transform(t));
    }

    @Override
    public Observable<BodyResponse<Order>> cancelOrder(String id, String pin) {
        // The cancel request body is an entity Order holding only id and pin, which JsonUtils
        // serializes to a JSON string for the model.
        com.garvifen.model.entities.Order order = new com.garvifen.model.entities.Order();
        order.id = id;
        order.pin = pin;
        String content = JsonUtils.toJson(order);
        return mModel.cancelOrder(content).map((t) -> mOrderMapper.transform(t));
    }

    @Override
    public Observable<Order> cancelOrder(String oid) {
        return null;
    }
}
