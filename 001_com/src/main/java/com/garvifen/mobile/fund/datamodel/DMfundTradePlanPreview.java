/*
 * Carries a trade plan preview: a DMregularFund, its DMregularFundCard list, top tip text, and
 * four flags covering risk, bank count and strategy funds. The flags are boxed Boolean values
 * returned as stored, so each can be true, false or null. Callers should check for null before
 * unboxing them.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMfundTradePlanPreview extends DataModel{
	/**
	 * fund: DMregularFund
	 * cards: List<DMregularFundCard>
	 */

	private DMregularFund fund;
	private List<DMregularFundCard> cards;
	
	private String topTips;

	private Boolean isBeyondRisk;
	private Boolean isMaxBanksNum;

	private Boolean isStrategyFund;
	private Boolean isBuyStrategyFund;
	
	public Boolean getStrategyFund() {
		return isStrategyFund;
	}

	public void setStrategyFund(Boolean isStrategyFund) {
		this.isStrategyFund = isStrategyFund;
	}

	public Boolean getBuyStrategyFund() {
		return isBuyStrategyFund;
	}

	public void setBuyStrategyFund(Boolean isBuyStrategyFund) {
		this.isBuyStrategyFund = isBuyStrategyFund;
	}

	public String getTopTips() {
		return topTips;
	}

	public void setTopTips(String topTips) {
		this.topTips = topTips;
	}
	
	public Boolean getBeyondRisk() {
		return isBeyondRisk;
	}

	public void setBeyondRisk(Boolean isBeyondRisk) {
		this.isBeyondRisk = isBeyondRisk;
	}
	
	/**
	 * Unlike the other flags, this one keeps the is prefix in both accessor names:
	 * getIsMaxBanksNum and setIsMaxBanksNum.
	 */
	public Boolean getIsMaxBanksNum() {
		return isMaxBanksNum;
	}

	public void setIsMaxBanksNum(Boolean isMaxBanksNum) {
		this.isMaxBanksNum = isMaxBanksNum;
	}

	public DMregularFund getFund() {
		return fund;
	}
	public void setFund(DMregularFund fund) {
		this.fund = fund;
	}
	public List<DMregularFundCard> getCards() {
		return cards;
	}
	public void setCards(List<DMregularFundCard> cards) {
		this.cards = cards;
	}
}
