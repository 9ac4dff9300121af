/*
 * Copies a trade account entity's total, hold, cash, margin, account-type and free-trade fields
 * onto a new domain TradeAccount.
 */
package com.garvifen.model.entities.mapper;

import com.garvifen.domain.model.TradeAccount;

/**
 * The source type is fully qualified because it shares the simple name TradeAccount with the
 * domain class.
 */
public class TradeAccountMapper extends BaseMapper<TradeAccount, com.garvifen.model.entities.TradeAccount> {

    @Override
    public TradeAccount transform(com.garvifen.model.entities.TradeAccount data) {
        // There is no null check here, so a null entity throws when its first field is read,
        // unlike CompanyInfoMapper and OrderMapper, which accept null.
        TradeAccount tradeAccount = new TradeAccount();
        tradeAccount.setTotalValue(data.totalValue);
        tradeAccount.setHoldValue(data.holdValue);
        tradeAccount.setHoldChange(data.holdChange);
        tradeAccount.setHoldChangeRate(data.holdChangeRate);
        tradeAccount.setTotalChange(data.totalChange);
        tradeAccount.setUsableCash(data.usableCash);
        tradeAccount.setCashBalance(data.cashBalance);
        tradeAccount.setUsableMargin(data.usableMargin);
        tradeAccount.setMarginBalance(data.marginBalance);
        tradeAccount.setType(data.type);
        tradeAccount.setFreeTradeAccount(data.freeTradeAccount);
        tradeAccount.setIsdeposit(data.isdeposit);
        tradeAccount.setLastFreetradeDate(data.lastFreetradeDate);
        tradeAccount.setFreetradeText(data.freetradeText);
        tradeAccount.setActivityDescription(data.activityDescription);
        return tradeAccount;
    }
}
