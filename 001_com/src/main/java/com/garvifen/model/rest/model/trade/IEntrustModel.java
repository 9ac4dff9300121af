/*
 * Declares two TradeAPI order calls: a paged list for an account, and a cancel call that takes the
 * order as one String. Both return a BodyResponse wrapping Order.
 */
package com.garvifen.model.rest.model.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.model.annotations.API;
import com.garvifen.model.annotations.ParamName;
import com.garvifen.model.entities.Order;
import com.garvifen.model.rest.api.TradeAPI;

import rx.bn;

/**
 * Here the page size is tagged per_size, while the lists in ITradeRecordModel tag theirs per_page,
 * so the two parameter sets are not interchangeable.
 */
@API(TradeAPI.class)
public interface IEntrustModel {

    /**
     * 委托列表
     *
     * (account,page,per_size)
     */
    bn<BodyResponse<Order>> getEntrustList(@ParamName("account") String account,
                                             @ParamName("page") String page,
                                            @ParamName("per_size") String perSize
    );

    /**
     * 取消订单
     */
    bn<BodyResponse<Order>> cancelOrder(@ParamName("order") String order);

}
