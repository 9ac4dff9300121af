/*
 * Implements TradeRepository on top of IOrderModel. Account info is fetched by customer id and
 * converted through TradeAccountMapper, while deposit status is returned exactly as IOrderModel
 * supplies it. Both fields are injected after construction.
 */
package com.garvifen.model.repository.trade;

import javax.inject.Inject;

import com.garvifen.domain.repository.trade.TradeRepository;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.DepositStatusBean;
import com.garvifen.domain.model.TradeAccount;
import com.garvifen.model.entities.mapper.TradeAccountMapper;
import com.garvifen.model.rest.model.trade.IOrderModel;

import rx.bn;

public class TradeRepositoryImpl implements TradeRepository {

	@Inject
	IOrderModel			mModel;
	@Inject
	TradeAccountMapper	mTradeAccountMapper;

	@Inject
	public TradeRepositoryImpl() {

	}

	@Override
	public bn<BodyResponse<TradeAccount>> getTradeAccountInfo(String custId) {
		return mModel.getTradeAccountInfo(custId).r(response -> {
			return mTradeAccountMapper.transform(response);
		});
	}

	@Override
	public bn<BodyResponse<DepositStatusBean>> getDepositStatus(String custId) {
		// There is no mapping step here, because IOrderModel already yields the DepositStatusBean
		// body type this method returns.
		return mModel.getDepositStatus(custId);
	}

}
