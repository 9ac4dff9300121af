package com.garvifen.domain.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;

import rx.e_2;

public interface OrderQueryService {
    /**
     * Takes three identifiers; matching orders come back as a BodyResponse list.
     */
    e_2<BodyResponse<Order>> queryOrder(String orderId, String accountNum, String orderNum);
}
