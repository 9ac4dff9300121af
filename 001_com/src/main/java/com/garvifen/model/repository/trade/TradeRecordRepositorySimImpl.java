/*
 * Serves TradeRecordRepository.getList from SimTradeApi's deal list and converts the response with
 * OrderMapper. tradeApi and mOrderMapper are field-injected and must be set before getList runs.
 */
package com.garvifen.model.repository.trade;

import javax.inject.Inject;

import com.garvifen.domain.repository.trade.TradeRecordRepository;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.api.SimTradeApi;

import rx.bn;

public class TradeRecordRepositorySimImpl implements TradeRecordRepository {

    @Inject
    SimTradeApi tradeApi;

    @Inject
    OrderMapper mOrderMapper = new OrderMapper();

    @Inject
    public TradeRecordRepositorySimImpl() {
        
    }
    
    @Override
    public bn<BodyResponse<Order>> getList(String type, String tranType, String period) {
        return tradeApi.getDealList(tranType, period).r(response -> {
            return mOrderMapper.transform(response);
        });
    }

}
