/*
 * Repository that loads an account's holding records between begin and end through the injected
 * ITradeRecordModel and converts them with OrderMapper.
 */
package com.garvifen.model.repository.trade;

import javax.inject.Inject;

import com.garvifen.domain.repository.trade.TradeRecordRepository;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.model.trade.ITradeRecordModel;

import rx.bn;

public class TradeHoldingRepositoryImpl implements TradeRecordRepository {

    @Inject
    ITradeRecordModel mModel;
    @Inject
    OrderMapper mOrderMapper;

    /**
     * The constructor is empty because TradeHoldingRepositoryImpl_MembersInjector sets both fields
     * after construction.
     */
    @Inject
    public TradeHoldingRepositoryImpl() {
    }

    @Override
    public bn<BodyResponse<Order>> getList(String account, String begin, String end) {
        return mModel.getHoldingList(account, begin, end).r((response -> mOrderMapper.transform(response)));
    }

}
