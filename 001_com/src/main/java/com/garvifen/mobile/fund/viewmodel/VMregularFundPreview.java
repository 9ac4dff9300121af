/*
 * A view model for a regular-investment preview. It holds the fund name, code and net value, the
 * amount limits, plan period and date, the card list, and flags for risk, strategy fund and bank
 * count. Most members are direct accessors. The two strategy setters take boxed Booleans and store
 * null as false. The net value is kept as a nullable Double and read as 0.0 when unset.
 */
package com.garvifen.mobile.fund.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.fund.datamodel.DMregularFundCard;

import java.util.List;

public class VMregularFundPreview extends ViewModel {
	private String name;
	private String code;
	/**
	 * Boxed so that an absent value can be stored. getNetValue hides null behind 0.0.
	 */
	private Double netValue;
	private String amount;
	private String netValueDate;
	private String topTips;
	/**
	 * Both limits are stored exactly as given and read 0.0 until set.
	 */
	private double minAmount;				// 最小投资额
	private double maxAmount;				// 最大投资额
	private String planPeriod;
	private String planDate;
	private List<DMregularFundCard> cards;
	private boolean isBeyondRisk;
	private boolean isStrategyFund;
	private boolean isBuyStrategyFund;
	private boolean isMaxBanksNum;

	/**
	 * Named getStrategyFund, not an is-prefixed name, while the other flag below uses
	 * isBuyStrategyFund.
	 */
	public boolean getStrategyFund() {
		return isStrategyFund;
	}

	/**
	 * A null argument is stored as false, so the getter never reflects a missing value.
	 */
	public void setStrategyFund(Boolean strategyFund) {
		if (strategyFund != null) {
			this.isStrategyFund = strategyFund;
		} else {
			this.isStrategyFund = false;
		}
	}

	public boolean isBuyStrategyFund() {
		return isBuyStrategyFund;
	}

	public void setBuyStrategyFund(Boolean isBuyStrategyFund) {
		if (isBuyStrategyFund != null) {
			this.isBuyStrategyFund = isBuyStrategyFund;
		} else {
			this.isBuyStrategyFund = false;
		}
	}

	public String getPlanPeriod() {
		return planPeriod;
	}

	public void setPlanPeriod(String planPeriod) {
		this.planPeriod = planPeriod;
	}

	public String getTopTips() {
		return topTips;
	}

	public void setTopTips(String topTips) {
		this.topTips = topTips;
	}

	public boolean isBeyondRisk() {
		return isBeyondRisk;
	}

	/**
	 * Takes a primitive, unlike the strategy setters, so no null handling is needed.
	 */
	public void setBeyondRisk(boolean isBeyondRisk) {
		this.isBeyondRisk = isBeyondRisk;
	}

	public boolean getIsMaxBanksNum() {
		return isMaxBanksNum;
	}

	public void setIsMaxBanksNum(boolean isMaxBanksNum) {
		this.isMaxBanksNum = isMaxBanksNum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Double getNetValue() {
		// A missing net value returns 0.0, so callers cannot tell an unset value from a real zero.
		return netValue != null ? netValue : 0.0;
	}

	public void setNetValue(Double netValue) {
		this.netValue = netValue;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getNetValueDate() {
		return netValueDate;
	}

	public void setNetValueDate(String netValueDate) {
		this.netValueDate = netValueDate;
	}

	public double getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}

	public double getMaxAmount() {
		return maxAmount;
	}

	public void setMaxAmount(double maxAmount) {
		this.maxAmount = maxAmount;
	}

	public String getPlanDate() {
		return planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	/**
	 * Returns the list given to setCards, shared rather than copied.
	 */
	public List<DMregularFundCard> getCards() {
		return cards;
	}

	public void setCards(List<DMregularFundCard> cards) {
		this.cards = cards;
	}
}
