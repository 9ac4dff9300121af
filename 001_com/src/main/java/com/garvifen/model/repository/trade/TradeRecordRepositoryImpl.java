/*
 * Serves TradeRecordRepository.getList from ITradeRecordModel's deal list. It forwards all three
 * arguments and converts the response with OrderMapper.
 */
package com.garvifen.model.repository.trade;

import javax.inject.Inject;

import com.garvifen.domain.repository.trade.TradeRecordRepository;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.Order;
import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.model.trade.ITradeRecordModel;

import rx.bn;

public class TradeRecordRepositoryImpl implements TradeRecordRepository {

	@Inject
	ITradeRecordModel	mModel;
	@Inject
	OrderMapper			mOrderMapper;

	@Inject
	public TradeRecordRepositoryImpl() {

	}

	@Override
	public bn<BodyResponse<Order>> getList(String type, String tranType, String period) {
		// The lambda given to r returns transform's result for each response it receives, so
		// callers get the mapped Order body.
		return mModel.getDealList(type, tranType, period).r(response -> {
			return mOrderMapper.transform(response);
		});
	}

}
