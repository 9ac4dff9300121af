/*
 * Holds the detail of an investment strategy: name, code, summary, net value with its date, and
 * the daily, total, one-month and six-month figures. It also holds an invest rate with its URL,
 * the operation method, type, an explain URL, two permission flags and the DMinvestFund list.
 * Every accessor stores or returns its field unchanged with no defaults, so any getter may return
 * null. The numeric fields are boxed Double or Long, so callers must check for null before
 * unboxing them.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMfundStrategyDetail extends DataModel{

	private String name;
	private String code;
	/**
	 * A Boolean wrapper has three states: true, false, or null when absent. The accessors drop the
	 * is prefix: getPlanOk and setPlanOk.
	 */
	private Boolean isPlanOk;
	private String strategySummary;
	private Double netValue;
	private Double dailyIncrease;
	private Double totalIncrease;
	
	private List<DMinvestFund> investFunds;
	private String type;
	
	/**
	 * The same three-state Boolean as isPlanOk, read through getPurchaseOk.
	 */
	private Boolean isPurchaseOk;
	private String strategyExplainUrl;
	
	private Double oneMonth;
	private Double sixMonth;
	/**
	 * The invest rate is kept as text rather than a number and returned as stored. Its link is
	 * held separately in investRateUrl.
	 */
	private String investRate;
	private String operationMethod;
	/**
	 * A boxed Long returned raw; unlike DMfundStrategyRecordItem, this class does not format it
	 * into a date string.
	 */
	private Long   netValueDate;
	private String investRateUrl;
	
	
	public String getInvestRateUrl() {
		return investRateUrl;
	}
	public void setInvestRateUrl(String investRateUrl) {
		this.investRateUrl = investRateUrl;
	}
	public Double getOneMonth() {
		return oneMonth;
	}
	public void setOneMonth(Double oneMonth) {
		this.oneMonth = oneMonth;
	}
	public Double getSixMonth() {
		return sixMonth;
	}
	public void setSixMonth(Double sixMonth) {
		this.sixMonth = sixMonth;
	}
	public String getInvestRate() {
		return investRate;
	}
	public void setInvestRate(String investRate) {
		this.investRate = investRate;
	}
	public String getOperationMethod() {
		return operationMethod;
	}
	public void setOperationMethod(String operationMethod) {
		this.operationMethod = operationMethod;
	}
	public Long getNetValueDate() {
		return netValueDate;
	}
	public void setNetValueDate(Long netValueDate) {
		this.netValueDate = netValueDate;
	}
	public Double getTotalIncrease() {
		return totalIncrease;
	}
	public void setTotalIncrease(Double totalIncrease) {
		this.totalIncrease = totalIncrease;
	}
	public Boolean getPurchaseOk() {
		return isPurchaseOk;
	}
	public void setPurchaseOk(Boolean isPurchaseOk) {
		this.isPurchaseOk = isPurchaseOk;
	}
	public String getStrategyExplainUrl() {
		return strategyExplainUrl;
	}
	public void setStrategyExplainUrl(String strategyExplainUrl) {
		this.strategyExplainUrl = strategyExplainUrl;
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
	public Boolean getPlanOk() {
		return isPlanOk;
	}
	public void setPlanOk(Boolean isPlanOk) {
		this.isPlanOk = isPlanOk;
	}
	public String getStrategySummary() {
		return strategySummary;
	}
	public void setStrategySummary(String strategySummary) {
		this.strategySummary = strategySummary;
	}
	public Double getNetValue() {
		return netValue;
	}
	public void setNetValue(Double netValue) {
		this.netValue = netValue;
	}
	public List<DMinvestFund> getInvestFunds() {
		return investFunds;
	}
	public void setInvestFunds(List<DMinvestFund> investFunds) {
		this.investFunds = investFunds;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Double getDailyIncrease() {
		return dailyIncrease;
	}
	public void setDailyIncrease(Double dailyIncrease) {
		this.dailyIncrease = dailyIncrease;
	}
	
}
