/*
 * Declares two paged TradeAPI lists for an account, holdings and deals. Each takes account, page
 * and per_page as Strings and returns a BodyResponse wrapping Order.
 */
package com.garvifen.model.rest.model.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.model.annotations.API;
import com.garvifen.model.annotations.ParamName;
import com.garvifen.model.entities.Order;
import com.garvifen.model.rest.api.TradeAPI;

import rx.bn;

/**
 * Both lists share one parameter shape, so a caller pages through them the same way. page and
 * per_page are sent as Strings, not numbers.
 */
@API(TradeAPI.class)
public interface ITradeRecordModel {


    /**
     * 持仓列表
     * (account,page,per_page)
     */
    bn<BodyResponse<Order>> getHoldingList(@ParamName("account") String account,
                                           @ParamName("page") String page,
                                           @ParamName("per_page") String perPage);

    /**
     * 成交记录
     * (account,page,per_page)
     */
    bn<BodyResponse<Order>> getDealList(@ParamName("account") String account,
                                        @ParamName("page") String page,
                                        @ParamName("per_page") String perPage
    );

}
