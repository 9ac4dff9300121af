/*
 * Holds a strategy's confirmation details: four descriptive texts, a trade-rule URL and the list
 * of funds it invests in. Setters store raw input. The four text getters return the value passed
 * through Formatter.toHalfWidth, so normalisation happens on every read. tradeRuleUrl and
 * investFunds come back exactly as stored.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.common.Formatter;

import java.util.List;

public class DMfundStrategyConfirmService extends DataModel{
    /**
     strategyPeriod: 策略期限
     dividendMethod: 分红方式
     riskLevel: 风险等级
     servicePeriod: 服务期限
     tradeRuleUrl: 交易规则详情
     investFunds: 投资基金
     */
	private String  strategyPeriod;
	private String  dividendMethod;
	private String  riskLevel;
	private String  servicePeriod;
	private String  tradeRuleUrl;
	
	private List<DMfundStrategyConfirmServiceItem> investFunds;
	
	public String getStrategyPeriod() {
		// The conversion sits in the getter rather than the setter, so the stored field keeps the
		// original text. A new field that needs the same treatment should follow this pattern.
		return Formatter.toHalfWidth(strategyPeriod);
	}
	public void setStrategyPeriod(String strategyPeriod) {
		this.strategyPeriod = strategyPeriod;
	}
	public String getDividendMethod() {
		return Formatter.toHalfWidth(dividendMethod);
	}
	public void setDividendMethod(String dividendMethod) {
		this.dividendMethod = dividendMethod;
	}
	public String getRiskLevel() {
		return Formatter.toHalfWidth(riskLevel);
	}
	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}
	public String getServicePeriod() {
		return Formatter.toHalfWidth(servicePeriod);
	}
	public void setServicePeriod(String servicePeriod) {
		this.servicePeriod = servicePeriod;
	}
	public String getTradeRuleUrl() {
		return tradeRuleUrl;
	}
	public void setTradeRuleUrl(String tradeRuleUrl) {
		this.tradeRuleUrl = tradeRuleUrl;
	}
	public List<DMfundStrategyConfirmServiceItem> getInvestFunds() {
		return investFunds;
	}
	public void setInvestFunds(List<DMfundStrategyConfirmServiceItem> investFunds) {
		this.investFunds = investFunds;
	}
}
