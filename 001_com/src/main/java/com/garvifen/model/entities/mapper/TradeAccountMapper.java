/*
 * Copies fifteen account fields one-to-one from the data-layer TradeAccount into a new domain
 * TradeAccount. These cover total and held values, their changes, cash and margin balances,
 * account type, deposit flag and free-trade details.
 */
package com.garvifen.model.entities.mapper;

import javax.inject.Inject;

import com.garvifen.domain.model.TradeAccount;

public class TradeAccountMapper extends BaseMapper<TradeAccount,com.garvifen.model.entities.TradeAccount> {

    @Inject
    public TradeAccountMapper() {

    }

    @Override
    public TradeAccount transform(com.garvifen.model.entities.TradeAccount data) {
        // data must be non-null: unlike CompanyInfoMapper and OrderMapper there is no null branch,
        // so every list entry routed through BaseMapper must be present.
        TradeAccount order = new TradeAccount();
        order.setTotalValue(data.totalValue);
        order.setHoldValue(data.holdValue);
        order.setHoldChange(data.holdChange);
        order.setHoldChangeRate(data.holdChangeRate);
        order.setTotalChange(data.totalChange);
        order.setUsableCash(data.usableCash);
        order.setCashBalance(data.cashBalance);
        order.setUsableMargin(data.usableMargin);
        order.setMarginBalance(data.marginBalance);
        order.setType(data.type);
        order.setFreeTradeAccount(data.freeTradeAccount);
        order.setIsdeposit(data.isdeposit);
        order.setLastFreetradeDate(data.lastFreetradeDate);
        order.setFreetradeText(data.freetradeText);
        order.setActivityDescription(data.activityDescription);

        return order;
    }
}
