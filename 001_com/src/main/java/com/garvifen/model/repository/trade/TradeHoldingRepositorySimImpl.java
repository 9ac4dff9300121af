/*
 * Serves TradeRecordRepository.getList from SimTradeApi's holding list and passes each response
 * through OrderMapper. Both fields are set by field injection, so they must be assigned before
 * getList is called.
 */
package com.garvifen.model.repository.trade;

import javax.inject.Inject;

import com.garvifen.domain.repository.trade.TradeRecordRepository;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.api.SimTradeApi;

import rx.bn;

public class TradeHoldingRepositorySimImpl implements TradeRecordRepository {

	@Inject
	SimTradeApi	simTradeApi;

	@Inject
	OrderMapper	mOrderMapper	= new OrderMapper();

	@Inject
	public TradeHoldingRepositorySimImpl() {
		
	}
	
	@Override
	public bn<BodyResponse<Order>> getList(String type, String tranType, String period) {
		// The lambda given to r sends the response it receives to transform and returns the
		// mapper's result.
		return simTradeApi.getHoldingList(tranType, period).r(response -> {
			return mOrderMapper.transform(response);
		});
	}

}
