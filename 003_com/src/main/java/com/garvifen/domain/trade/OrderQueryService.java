package com.garvifen.domain.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;

import rx.Observable;

public interface OrderQueryService {
    /**
     * Takes the account, page and page size; matching orders come back as a BodyResponse list.
     */
    Observable<BodyResponse<Order>> queryOrder(String account, String page, String pageSize);
}
